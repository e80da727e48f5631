package unnamed;

public class NetworkScheduler {
    /**
     * One scheduler for the whole process, built from NamedThreadFactory with the "net-" prefix.
     */
    private static final Scheduler executor = Schedulers.fromThreadFactory(new NamedThreadFactory("net-"));

    public static Scheduler getExecutor(){
        return executor;
    }
}
