package unnamed;

/**
 * Pairs a list view that also shows playback with a list presenter.
 */
public interface DetailContract {
    interface View2 extends ListView2, PlaybackView {

    }

    interface Presenter extends ListPresenter{

    }
}
