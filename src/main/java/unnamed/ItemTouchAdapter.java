/*
 * Callbacks a list adapter implements to apply drag moves, dismissals and end-of-drag cleanup.
 */
package unnamed;

public interface ItemTouchAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    void onItemClear();
}
