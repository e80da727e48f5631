/*
 * Declares a Listener view contract whose single callback, onClick, takes no arguments.
 */
package unnamed;

public interface ClickContract {
    interface Listener extends BaseView<Object> {
        void onClick();
    }
}
