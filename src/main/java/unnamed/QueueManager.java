/*
 * Server side of a binder interface through which a client registers or unregisters QueueInterface
 * callbacks and fetches the current queue. The Stub attaches itself under its descriptor, so
 * in-process lookups find it directly. onTransact maps codes 1, 2 and 3 to registerCallback,
 * unregisterCallback and getQueue, which a concrete subclass implements.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alpha.stream.data.SongParcelableWrapper;

public interface QueueManager extends IInterface {
    public static abstract class Stub extends Binder implements QueueManager {
        private static final String DESCRIPTOR = "com.alpha.stream.data.IQueueManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw binder and is turned into a QueueInterface. A
                    // null binder becomes a null callback and is passed on as is.
                    registerCallback(QueueInterface.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    unregisterCallback(QueueInterface.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    SongParcelableWrapper _result = getQueue();
                    reply.writeNoException();
                    // A null queue is sent as flag 0 with no body, so the reader must check the
                    // flag before unparcelling.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    SongParcelableWrapper getQueue() throws RemoteException;

    void registerCallback(QueueInterface queueInterface) throws RemoteException;

    void unregisterCallback(QueueInterface queueInterface) throws RemoteException;
}
