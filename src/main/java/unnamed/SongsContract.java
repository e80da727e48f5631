/*
 * Groups View2 and Presenter, two empty interfaces that only extend SearchContract types.
 */
package unnamed;

public interface SongsContract {

    interface View2 extends SearchContract.SearchPresenter{

    }

    interface Presenter extends SearchContract.SearchView2 {

    }
}
