/*
 * Immutable page of items with its query and next-page token; PageResultCallback treats a null or
 * empty token as the last page and needs items to be non-null.
 */
package unnamed;

import java.util.List;

public class PagedResult<T> {
    private final List<? extends T> items;
    private final String query;
    private final String nextPage;

    public PagedResult(List<? extends T> items, String query, String nextPage) {
        this.items = items;
        this.query = query;
        this.nextPage = nextPage;
    }

    public List<? extends T> getItems() {
        return items;
    }

    public String getQuery() {
        return query;
    }

    public String getNextPage() {
        return nextPage;
    }
}
