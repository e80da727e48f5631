package unnamed;

import rx.functions.Action1;

/** RxJava's Action1 under the name that the subscribe callbacks use. */
public interface ActionCallback<T> extends Action1<T> {
}
