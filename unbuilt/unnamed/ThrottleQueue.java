package unnamed;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.TreeSet;

public final class ThrottleQueue {
  /**
   * Sequence numbers closer than this are treated as belonging to the same run.
   */
  @VisibleForTesting
  public static final int SEQUENCE_WINDOW = 1000;

  private static final int MAX_QUEUE_SIZE = 5000;

  @GuardedBy("this")
  private final TreeSet<Entry> queue;

  @GuardedBy("this")
  private boolean active;
  @GuardedBy("this")
  private int lastSeq;
  @GuardedBy("this")
  private int headSeq;

  /**
   * Creates an empty {@link ThrottleQueue}.
   */
  public ThrottleQueue() {
    queue = new TreeSet<>((r1, r2) -> compareSequence(r1.item.sequenceNumber, r2.item.sequenceNumber));
    reset();
  }

  private synchronized void enqueue(Entry requestTimestamp) {
    headSeq = requestTimestamp.item.sequenceNumber;
    queue.add(requestTimestamp);
  }

  private static int compareSequence(int s1, int s2) {
    int diff = s1 - s2;
    if (Math.abs(diff) > SEQUENCE_WINDOW) {
      int max = Math.max(s1, s2);
      int min = Math.min(s1, s2);
      if ((min - max + 65535) < SEQUENCE_WINDOW) {
        return s1 < s2 ? (min - max + 65535) : -(min - max + 65535);
      }
    }
    return diff;
  }

  /**
   * Resets the internal state.
   */
  public synchronized void reset() {
    queue.clear();
    active = false;
    lastSeq = -1;
    headSeq = -1;
  }

  /**
   * Polls the queue and returns the next {@link SequencedItem} that is ready.
   * <p>
   * A {@link SequencedItem} is ready if it is next in sequence or its timestamp is not after {@code nowMs}.
   *
   * @param nowMs The current time in ms. Used as the reference point.
   * @return The next ready {@link SequencedItem}, or {@code null} if none is ready.
   */
  @Nullable
  public synchronized SequencedItem poll(long nowMs) {
    if (queue.isEmpty()) {
      return null;
    }
    Entry entry = queue.first();
    boolean seqMatch = entry.item.sequenceNumber == SequencedItem.nextSequenceNumber(lastSeq);
    // Return if sequence is out of order and the time is not ready.
    if (!seqMatch && nowMs < entry.timestamp) {
      return null;
    }
    queue.pollFirst();
    lastSeq = entry.item.sequenceNumber;
    return entry.item;
  }

  /**
   * Offer a {@link SequencedItem} to the queue.
   *
   * @param item The {@link SequencedItem} to queue.
   * @param timestamp The time from which the item may be polled out of order.
   * @return {@code true} if the item is added to the queue.
   * @throws IllegalStateException if the queue exceeds {@link #MAX_QUEUE_SIZE}
   */
  public synchronized boolean offer(SequencedItem item, long timestamp) {
    if (queue.size() >= MAX_QUEUE_SIZE) {
      throw new IllegalStateException("Queue size limit of " + MAX_QUEUE_SIZE + " reached.");
    }
    int nextSequence = item.sequenceNumber;
    if (!active) {
      reset();
      lastSeq = SequencedItem.previousSequenceNumber(nextSequence);
      active = true;
    } else {
      int headDiff = Math.abs(compareSequence(nextSequence, SequencedItem.nextSequenceNumber(headSeq)));
      if (headDiff >= SEQUENCE_WINDOW) {
        lastSeq = SequencedItem.previousSequenceNumber(nextSequence);
        queue.clear();
      } else {
        // Add the request to the queue if it's increasing in sequence.
        int nextDiff = compareSequence(nextSequence, lastSeq);
        if (nextDiff > 0) {
          enqueue(new Entry(item, timestamp));
          return true;
        } else {
          return false;
        }
      }
    }
    enqueue(new Entry(item, timestamp));
    return true;
  }

  /**
   * A single entry in the queue.
   * <p>
   * The entry contains the item and timestamp of the item being enqueued (e.g. via {@link #offer}).
   */
  public static final class Entry {
    public final SequencedItem item;
    public final long timestamp;

    public Entry(SequencedItem item, long timestamp) {
      this.item = item;
      this.timestamp = timestamp;
    }
  }
}
