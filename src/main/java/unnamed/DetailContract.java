/*
 * Pairs a detail view that joins the list and playback view contracts with a list presenter.
 */
package unnamed;

public interface DetailContract {
    interface View2 extends ListContract.View2, PlaybackView {

    }

    interface Presenter extends ListContract.Presenter{

    }
}
