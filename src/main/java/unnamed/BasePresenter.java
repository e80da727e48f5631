/*
 * Base for presenters bound to one view: it tracks whether the presenter is between onStart and
 * onStop and holds one lazily created CompositeSubscription for its Rx work. onStart clears
 * subscriptions left from an earlier start before setting the flag, and onDestroy clears them
 * while keeping the composite.
 */
package unnamed;

import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<V extends BaseView> implements Lifecycle {
    private final V view;
    private boolean subscribed;
    private CompositeSubscription disposables;

    public BasePresenter(V view) {
        this.view = view;
    }

    protected V getView() {
        return view;
    }

    @Override
    public void onStop() {
        subscribed = false;
    }

    @Override
    public void onResume() {

    }

    protected CompositeSubscription getDisposables(){
        if(disposables == null){
            disposables = new CompositeSubscription();
        }
        return disposables;
    }

    public void onDestroy() {
        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void onStart() {
        if(disposables != null){
            disposables.clear();
        }
        subscribed = true;
    }

}
