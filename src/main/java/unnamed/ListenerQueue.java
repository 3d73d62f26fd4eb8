package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.concurrent.GuardedBy;

import java.util.concurrent.Executor;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

/**
 * Stores listeners along with executors and dispatches them in registration order once
 * {@link #execute()} is called. Listeners added after that are run right away.
 *
 */
@GwtIncompatible
public final class ListenerQueue {

  private static final Logger LOGGER = Logger.getLogger(ListenerQueue.class.getName());

  // Listeners are stored in a queue for processing later.
  // All access to these is synchronized on this instance.
  @GuardedBy("this")
  @CheckForNull
  private ListenerNode head;

  @GuardedBy("this")
  private boolean executed;


  public ListenerQueue() {
  }



  private static void executeSafely(Runnable runnable, Executor executor) {
    try {
      executor.execute(runnable);
    } catch (RuntimeException e) {
      // Log it and keep going with the other runnables.
      LOGGER.log(
          Level.SEVERE,
          "RuntimeException while executing runnable " + runnable + " with executor " + executor,
          e);
    }
  }

  public void add(Runnable runnable, Executor executor) {
    Preconditions.checkNotNull(runnable, "Runnable was null.");
    Preconditions.checkNotNull(executor, "Executor was null.");
    synchronized (this) {
      if (!this.executed) {
        this.head = new ListenerNode(runnable, executor, this.head);
        return;
      }
    }

    executeSafely(runnable, executor);
  }

  /**
   * Dispatches the listeners, in the order in which they were registered.
   */
  public void execute() {
    ListenerNode prepend;
    // Mark as executed so that later add() calls run their listener directly.
    synchronized (this) {
      if (executed) {
        return;
      }
      executed = true;
      prepend = head;
      head = null;
    }

    // Reverse the list, because add() prepends new listeners
    ListenerNode reversed = null;
    for (ListenerNode p1 = prepend, p2; p1 != null; ) {
      p2 = p1.next;
      p1.next = reversed;
      reversed = p1;
      p1 = p2;
    }

    // Execute the list (now reversed) of prepended listeners
    while (reversed != null) {
      executeSafely(reversed.task, reversed.executor);
      reversed = reversed.next;
    }
  }

  /**
   * A list node carrying a listener.
   */
  public static final class ListenerNode {
    public final Runnable task;
    public final Executor executor;

    @CheckForNull
    public ListenerNode next;

    public ListenerNode(Runnable runnable, Executor executor, @CheckForNull ListenerNode next) {
      this.task = runnable;
      this.executor = executor;
      this.next = next;
    }
  }
}
