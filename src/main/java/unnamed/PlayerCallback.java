/*
 * Gives ListContract.Presenter another name and adds no members.
 */
package unnamed;

public interface PlayerCallback extends ListContract.Presenter {
}
