/*
 * Binder plumbing for a remote enqueue(String, SongParcelable) callback. Stub.asInterface returns
 * a QueueInterface found by queryLocalInterface under the descriptor, and otherwise wraps the
 * binder in Proxy. Proxy writes the call into a Parcel, and Stub.onTransact reads it back in the
 * same order, runs enqueue and writes the song back so Proxy can copy any changes into the
 * caller's object. Both sides must agree on the descriptor string and transaction code 1.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.alpha.stream.data.SongParcelable;

public interface QueueInterface extends IInterface {
    public static abstract class Stub extends Binder implements QueueInterface {
        private static final String DESCRIPTOR = "com.alpha.stream.data.IQueueInterface";

        public static QueueInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A local interface that is not a QueueInterface is treated like a remote one and
            // wrapped in Proxy.
            IInterface in = binder.queryLocalInterface(DESCRIPTOR);
            if (in == null || !(in instanceof QueueInterface)) {
                return new Proxy(binder);
            }
            return (QueueInterface) in;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            SongParcelable _arg1;
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Presence flag written by Proxy: 0 means the caller passed null, so no
                    // parcelable body follows.
                    if (data.readInt() != 0) {
                        _arg1 = SongParcelable.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    enqueue(_arg0, _arg1);
                    reply.writeNoException();
                    if (_arg1 != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE. The song is written
                        // back after enqueue so the caller sees changes made during the call.
                        _arg1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // IBinder.INTERFACE_TRANSACTION: the reply carries only the descriptor string,
                // without an exception header.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements QueueInterface {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void enqueue(String str, SongParcelable songParcelable) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    if (songParcelable != null) {
                        data.writeInt(1);
                        songParcelable.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a blocking two-way call, so the reply is filled in when
                    // transact returns.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    // The remote side may have updated the song; read it back
                    if (reply.readInt() != 0) {
                        songParcelable.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void enqueue(String str, SongParcelable songParcelable) throws RemoteException;
}
