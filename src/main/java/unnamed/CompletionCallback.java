package unnamed;

import rx.functions.Action0;

/** RxJava's Action0 under the name that the completion callbacks use. */
public interface CompletionCallback extends Action0 {
}
