/*
 * Reports list load start, results and errors, each flagged as refresh or not.
 */
package unnamed;

import java.util.List;

public interface ListLoadCallback<T> {
    void onLoading(boolean refresh);

    void onLoaded(List<T> list, boolean success, boolean refresh);

    void onError(Throwable throwable, boolean refresh);
}
