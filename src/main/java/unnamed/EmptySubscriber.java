package unnamed;

/**
 * Ignores every event, errors included, so a failure passed to it is lost silently.
 */
public class EmptySubscriber<T> implements Subscriber<T> {
    private static final Subscriber<Object> EMPTY_SUBSCRIBER = new Subscriber<Object>() {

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

    /**
     * One shared instance cast to any type. The unchecked cast holds because no method uses its
     * argument.
     */
    public static <X> Subscriber<X> empty() {
        return (Subscriber<X>) EMPTY_SUBSCRIBER;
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
