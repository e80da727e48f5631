/*
 * Supplies the drop-down rows of a SearchView from a cursor. newView inflates the platform's
 * simple_list_item_1 row, and bindView writes column 1 of the current cursor row into its text1.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Drop-down rows of a SearchView from a cursor whose column 1 holds the text. sourceType names the
 * source of the rows ("suggestion_search" or "history_search").
 */
public class SuggestionCursorAdapter extends CursorAdapter {
    private String sourceType;
    private SearchPresenter.SearchPresenterListener listener;

    public SuggestionCursorAdapter(Context context, Cursor cursor, boolean autoRequery, SearchView searchView, String sourceType) {
        // autoRequery is passed straight to the support CursorAdapter; the cursor can be swapped
        // later through that class's own methods.
        super(context, cursor, autoRequery);
        this.sourceType = sourceType;
    }

    public void setListener(SearchPresenter.SearchPresenterListener listener) {
        this.listener = listener;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The parent is passed only for layout params; with attachToRoot false, the list adds the
        // row itself.
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
    }

    /**
     * The cursor is already moved to this row. A cursor with fewer than two columns fails when
     * column 1 is read.
     */
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(1));
    }
}
