package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Static forwarders to the scheduling methods of a {@link ScheduledExecutor}.
 */
public final class ScheduledExecutorKt {
    public static ScheduledFuture scheduleAtFixedRate(ScheduledExecutor executor, Runnable command, long initialDelay, long period, TimeUnit unit) {
        return executor.scheduleAtFixedRate_2(command, initialDelay, period, unit);
    }

    public static ScheduledFuture scheduleWithFixedDelay(ScheduledExecutor executor, Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return executor.scheduleWithFixedDelay_2(command, initialDelay, delay, unit);
    }

    public static ScheduledFuture schedule(ScheduledExecutor executor, Runnable command, long delay, TimeUnit unit) {
        return executor.schedule_2(command, delay, unit);
    }

    public static ScheduledFuture scheduleCallable(ScheduledExecutor executor, Callable callable, long delay, TimeUnit unit) {
        return executor.schedule_3(callable, delay, unit);
    }
}
