package unnamed;

/**
 * A row that can be dragged: told when the drag starts and when it is released.
 */
public interface SwipeableHolder {
    void onItemSelected();

    void onItemClear();
}
