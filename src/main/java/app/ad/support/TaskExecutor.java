/*
 * Runs background tasks on one shared thread pool that is created lazily on the first execute
 * call.
 */
package app.ad.support;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static TaskExecutor instance;
    public final ThreadPoolExecutor executor;

    public static void execute(Runnable task) {
        // The second null check inside the lock stops two threads that both saw null from building
        // two pools.
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        instance.executor.submit(task);
    }

    public TaskExecutor() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // With 4 cores this is 8 core threads, up to 40 threads and a queue of 40; extra threads
        // end after 1 idle second, and tasks beyond that capacity are dropped without an error.
        executor = new ThreadPoolExecutor(cpuCount * 2, cpuCount * 10, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue(cpuCount * 10), new ThreadPoolExecutor.DiscardPolicy());
    }
}
