/*
 * One shared Rx Scheduler over a cached thread pool, its threads made by a NamedThreadFactory with
 * the prefix "net-".
 */
package unnamed;

import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class NetworkScheduler {
    private static final Scheduler executor = Schedulers.from(Executors.newCachedThreadPool(new NamedThreadFactory("net-")));

    public static Scheduler getExecutor(){
        return executor;
    }
}
