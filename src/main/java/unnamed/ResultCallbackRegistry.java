/*
 * Registry that lets callers add and remove callbacks that receive an action result on success or
 * on error.
 */
package unnamed;

public interface ResultCallbackRegistry {
    interface ResultCallback {
        void onSuccess(ActionResult result, Object lastResult);

        void onError(ActionResult result, Throwable t);
    }

    void addCallback(ResultCallback callback);
    void removeCallback(ResultCallback callback);
}
