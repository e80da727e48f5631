/*
 * Empty interface adding nothing to ListContract.Presenter; ExplorePresenter implements it.
 */
package unnamed;

public interface ExploreView extends ListContract.Presenter {

}
