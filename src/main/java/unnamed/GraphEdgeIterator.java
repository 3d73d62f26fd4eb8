package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.AbstractIterator;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.google.common.graph.EndpointPair;
import com.google.common.graph.Graph;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class GraphEdgeIterator<N> extends AbstractIterator<EndpointPair<N>> {
  private final Graph<N> graph;
  private final Iterator<N> nodeIterator;
  @CheckForNull public N currentNode = null;
  public Iterator<N> successors = ImmutableSet.<N>of().iterator();

  public static <N> GraphEdgeIterator<N> create(Graph<N> graph) {
    return graph.isDirected() ? new DirectedEdgeIterator<N>(graph) : new UndirectedEdgeIterator<N>(graph);
  }

  public final boolean advance() {
    Preconditions.checkState(!successors.hasNext());
    if (!nodeIterator.hasNext()) {
      return false;
    }

    currentNode = nodeIterator.next();
    successors = graph.successors(currentNode).iterator();
    return true;
  }

  private GraphEdgeIterator(Graph<N> graph) {
    this.graph = graph;
    this.nodeIterator = graph.nodes().iterator();
  }

  public static final class DirectedEdgeIterator<N> extends GraphEdgeIterator<N> {
    private DirectedEdgeIterator(Graph<N> graph) {
      super(graph);
    }

    @Override
    @CheckForNull
    public EndpointPair<N> computeNext() {
      while (true) {
        if (successors.hasNext()) {
          N node = currentNode;
          Objects.requireNonNull(node);
          return EndpointPair.ordered(node, successors.next());
        }

        if(!advance()) {
          return endOfData();
        }
      }
    }
  }

  public static final class UndirectedEdgeIterator<N> extends GraphEdgeIterator<N> {
    @CheckForNull
    private Set<N> visited;

    private UndirectedEdgeIterator(Graph<N> graph) {
      super(graph);
      this.visited = Sets.newHashSetWithExpectedSize(graph.nodes().size() + 1);
    }

    @Override
    @CheckForNull
    public EndpointPair<N> computeNext() {
      while (true) {
        Objects.requireNonNull(visited);
        while (successors.hasNext()) {
          N next = successors.next();
          if (!visited.contains(next)) {
            N editNode = currentNode;
            Objects.requireNonNull(editNode);
            return EndpointPair.unordered(editNode, next);
          }
        }

        visited.add(currentNode);
        if (!advance()) {
          this.visited = null;
          return endOfData();
        }
      }
    }
  }
}
