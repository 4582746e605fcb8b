/*
 * Stand-in for the transport runtime's WorkInitializer (its fields are private): the event store
 * whose active transport contexts are scheduled again, and the work scheduler.
 */
package app.scheduling;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public final class TaskQueue {
    public final EventStore store;
    public final WorkScheduler scheduler;

    public TaskQueue(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
