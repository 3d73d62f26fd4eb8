/*
 * Walks a tree whose shape is given only by the abstract children method, yielding nodes in
 * pre-order, post-order or breadth-first order. Each traversal method null-checks the root and
 * returns an iterable whose iterator method builds a fresh iterator, so the tree is re-read on
 * each iteration. Pre-order keeps a stack of child iterators, post-order a stack of frames pairing
 * a node with its remaining children, and breadth-first a queue; children are fetched only when a
 * node is reached.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.AbstractIterator;
import com.google.common.collect.ElementTypesAreNonnullByDefault;
import com.google.common.collect.Iterators;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Queue;

import javax.annotation.CheckForNull;

@ElementTypesAreNonnullByDefault
@Deprecated
@Beta
@GwtCompatible
public abstract class TreeTraverser<T> {

    /**
     * Yields nodes level by level: next removes the queue head and appends all its children, so
     * for root A with children B and C, where B has child D, the order is A, B, C, D.
     */
    public final class BreadthFirstIterator extends UnmodifiableIterator<T> implements PeekableIterator<T> {

        private final Queue<T> queue = new ArrayDeque<>();

        public BreadthFirstIterator(T t7) {
            queue.add(t7);
        }

        @Override
        public boolean hasNext() {
            return !this.queue.isEmpty();
        }

        @Override
        public T next() {
            T remove = this.queue.remove();
            IterableUtils.addAll(this.queue, children(remove));
            return remove;
        }

        @Override
        public T peek() {
            // Shows the head without expanding its children; element throws when the queue is
            // empty.
            return queue.element();
        }
    }

    public final class PostOrderIterator extends AbstractIterator<T> {

        private final ArrayDeque<NodeFrame<T>> stack = new ArrayDeque<>();

        public PostOrderIterator(T t7) {
            stack.addLast(newFrame(t7));
        }

        private NodeFrame<T> newFrame(T t7) {
            return new NodeFrame<>(t7, children(t7).iterator());
        }

        @Override
        @CheckForNull
        public T computeNext() {
            while (!this.stack.isEmpty()) {
                // The top frame is emitted only once its children run out; otherwise its next
                // child is pushed, so for A with children B and C the order is B, C, A.
                NodeFrame<T> last = this.stack.getLast();
                if (!last.children.hasNext()) {
                    this.stack.removeLast();
                    return last.value;
                }
                this.stack.addLast(newFrame(last.children.next()));
            }
            return endOfData();
        }
    }

    public final class PreOrderIterator extends UnmodifiableIterator<T> {

        private final Deque<Iterator<T>> stack = new ArrayDeque<>();

        public PreOrderIterator(T t7) {
            // Wrapping the root in a singleton iterator lets next treat it like any sibling.
            stack.addLast(Iterators.singletonIterator(Checks.checkNotNull(t7)));
        }

        @Override
        public boolean hasNext() {
            return !this.stack.isEmpty();
        }

        @Override
        public T next() {
            Iterator<T> last = this.stack.getLast();
            T t7 = (T) Checks.checkNotNull(last.next());
            // The spent sibling iterator is popped before the children are pushed, so every
            // stacked iterator still has an element, which hasNext relies on.
            if (!last.hasNext()) {
                this.stack.removeLast();
            }
            Iterator<T> it2 = children(t7).iterator();
            // Empty child iterators are not pushed, keeping that rule.
            if (it2.hasNext()) {
                this.stack.addLast(it2);
            }
            return t7;
        }
    }

    /**
     * Pairs a node with the iterator over its not yet visited children; neither may be null.
     */
    public static final class NodeFrame<T> {
        public final Iterator<T> children;
        public final T value;

        public NodeFrame(T t7, Iterator<T> it2) {
            this.value = Checks.checkNotNull(t7);
            this.children = Checks.checkNotNull(it2);
        }
    }

    @Deprecated
    public static <T> TreeTraverser<T> forTree(Function<T, ? extends Iterable<T>> function) {
        Checks.checkNotNull(function);
        return new TreeTraverser<T>() {
            @Override
            public Iterable<T> children(T t7) {
                return function.apply(t7);
            }
        };
    }

    public abstract Iterable<T> children(T t7);

    @Deprecated
    public final BaseIterable<T> postOrderTraversal(T t7) {
        Checks.checkNotNull(t7);
        return new BaseIterable<T>() {
            @Override
            public UnmodifiableIterator<T> iterator() {
                return TreeTraverser.this.postOrderIterator(t7);
            }
        };
    }

    @Deprecated
    public final BaseIterable<T> breadthFirstTraversal(T t7) {
        Checks.checkNotNull(t7);
        return new BaseIterable<T>() {
            @Override
            public UnmodifiableIterator<T> iterator() {
                return new BreadthFirstIterator(t7);
            }
        };
    }

    @Deprecated
    public final BaseIterable<T> preOrderTraversal(T t7) {
        Checks.checkNotNull(t7);
        return new BaseIterable<T>() {
            @Override
            public UnmodifiableIterator<T> iterator() {
                return TreeTraverser.this.preOrderIterator(t7);
            }
        };
    }

    public UnmodifiableIterator<T> preOrderIterator(T t7) {
        return new PreOrderIterator(t7);
    }

    public UnmodifiableIterator<T> postOrderIterator(T t7) {
        final Iterator<T> it2 = new PostOrderIterator(t7);
        // Delegates hasNext and next to the post-order iterator so callers receive the
        // UnmodifiableIterator type.
        return new UnmodifiableIterator<T>() {
            @Override
            public boolean hasNext() {
                return it2.hasNext();
            }

            @Override
            public T next() {
                return it2.next();
            }
        };
    }
}
