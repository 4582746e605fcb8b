/*
 * Stand-in for a transport runtime critical section's captured work (a private lambda capture):
 * the work run under the synchronization guard.
 */
package app.scheduling;

public final class TaskRunner {
    public final Runnable scheduler;

    public TaskRunner(Runnable scheduler) {
        this.scheduler = scheduler;
    }
}
