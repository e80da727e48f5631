package unnamed;

import rx.functions.Func1;

/** RxJava's Func1 under the name that the map and flatMap functions use. */
public interface MapFunction<T, R> extends Func1<T, R> {
}
