package unnamed;

/**
 * Last step of App.onCreate, after every registration. No task of the app waits for it, so there
 * is nothing to run.
 */
public class PostInitTasks {
    public static void run() {
    }
}
