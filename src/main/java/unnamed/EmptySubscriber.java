/*
 * No-op Observer: each callback ignores its argument, onError included, so errors passed to it are
 * dropped. empty() hands out one shared instance through an unchecked cast, which works for any
 * element type because no value is ever read.
 */
package unnamed;

import rx.Observer;

public class EmptySubscriber<T> implements Observer<T> {
    private static final Observer<Object> EMPTY_SUBSCRIBER = new Observer<Object>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object o) {

        }
    };

    public static <X> Observer<X> empty() {
        return (Observer<X>) EMPTY_SUBSCRIBER;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(T t) {

    }
}
