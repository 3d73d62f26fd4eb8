/*
 * Skeleton graph that derives degrees, the edge count and edge membership from nodes() and the
 * predecessors, successors and adjacentNodes queries it leaves to subclasses. degree backs
 * inDegree and outDegree for undirected graphs, and edgeCount sums it over all nodes. edges()
 * builds a read-only set view on edgeCount and successor lookups, and hasEdge and
 * hasEdgeConnecting repeat the same successor test.
 */
package unnamed;

import static unnamed.Preconditions.checkArgument;
import static unnamed.Preconditions.checkNotNull;
import static unnamed.Preconditions.checkState;

import com.google.common.graph.ElementOrder;
import com.google.common.graph.ElementTypesAreNonnullByDefault;
import com.google.common.primitives.Ints;

import java.util.AbstractSet;
import java.util.Set;

import javax.annotation.CheckForNull;

/** Graph 的骨架实现：度、边集与边的判断均由节点及其邻接关系推导 */
@ElementTypesAreNonnullByDefault
public abstract class AbstractGraph<N> implements Graph<N> {

  public final void validateEndpoint(EndpointPair<?> endpoints) {
    checkNotNull(endpoints);
    // A null pair fails first; an unordered pair is accepted only when the graph is undirected.
    checkArgument(isValidEndpoint(endpoints), "Mismatch: unordered endpoints cannot be used with directed graphs");
  }

  /**
   * Property degree := 有向图为前驱数 + 后继数；无向图为邻接点数 + (自环 ? 1 : 0)
   */
  @Override
  public int degree(N node) {
    if (isDirected()) {
      // A directed self-loop puts the node in both its predecessor and successor sets, so it adds
      // 2 here.
      return IntMath.checkedAdd(predecessors(node).size(), successors(node).size());
    } else {
      /** 即基于邻接点计算 */
      Set<N> neighbors = adjacentNodes(node);
      // A self-loop appears only once among the neighbors, so the extra 1 makes it count twice.
      // For a lone node with a loop: 1 + 1 = 2.
      int selfLoopCount = (allowsSelfLoops() && neighbors.contains(node)) ? 1 : 0;
      return IntMath.checkedAdd(neighbors.size(), selfLoopCount);
    }
  }

  /**
   * Property in-degree := |predecessors(node)|
   */
  @Override
  public int inDegree(N node) {
    // With no direction, in-degree, out-degree and degree are the same value.
    return isDirected() ? predecessors(node).size() : degree(node);
  }

  /**
   * Property out-degree := |successors(node)|
   */
  @Override
  public int outDegree(N node) {
    return isDirected() ? successors(node).size() : degree(node);
  }

  /** 返回与该节点关联的边集视图 */
  @Override
  public Set<EndpointPair<N>> incidentEdges(N node) {
    checkNotNull(node);
    checkArgument(nodes().contains(node), "Node %s is not an element of this graph.", node);
    return new IncidentEdgeSet<>(this, this, node);
  }

  /**
   * Property 边数 := 各节点度之和 / 2
   */
  public long edgeCount() {
    long degreeSum = 0L;
    for (N node : nodes()) {
      degreeSum += degree(node);
    }

    // Each edge adds exactly 2 to the sum, so the total must be even. An undirected triangle gives
    // 2+2+2 = 6, which is 3 edges.
    checkState((degreeSum & 1) == 0);
    return degreeSum >>> 1;
  }

  /**
   * 此终点是否合法
   */
  public final boolean isValidEndpoint(EndpointPair<?> endpoints) {
    // An ordered pair is valid in any graph.
    return endpoints.isOrdered() || !isDirected();
  }

  /**
   * 返回图中所有边的实时视图；contains 要求端点对合法、nodeU 在图中且 nodeV 是其后继
   */
  @Override
  public Set<EndpointPair<N>> edges() {
    return new AbstractSet<EndpointPair<N>>() {
      @Override
      public UnmodifiableIterator<EndpointPair<N>> iterator() {
        return EndpointPairIterator.of(AbstractGraph.this);
      }

      @Override
      public int size() {
        return Ints.嚫嚫垜曓曓嚫渆垜渆垜(edgeCount());
      }

      @Override
      @SuppressWarnings("unchecked")
      public boolean contains(@CheckForNull Object obj) {
        if (!(obj instanceof EndpointPair)) {
          return false;
        }
        EndpointPair<?> endpoints = (EndpointPair<?>) obj;
        // Node membership is checked before successors is called, so successors is only queried
        // for a node of this graph. Any non-pair or invalid pair yields false.
        return isValidEndpoint(endpoints)
            && nodes().contains(endpoints.nodeU())
            && successors((N) endpoints.nodeU()).contains(endpoints.nodeV());
      }

      @Override
      public boolean remove(@CheckForNull Object obj) {
        // Removal is refused, and AbstractSet already refuses add, so the graph cannot be changed
        // through this view.
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * Property hasEdge := contains(edges(), endpoints)
   * 
   * @see edges()
   */
  @Override
  public boolean hasEdge(EndpointPair<N> endpoints) {
    checkNotNull(endpoints);
    if (!isValidEndpoint(endpoints)) {
      return false;
    }
    N nodeU = endpoints.nodeU();
    N nodeV = endpoints.nodeV();
    return nodes().contains(nodeU) && successors(nodeU).contains(nodeV);
  }

  /**
   * Property hasEdgeConnecting := 即包含该边
   * 
   * @see edges()
   */
  @Override
  public boolean hasEdgeConnecting(N nodeU, N nodeV) {
    checkNotNull(nodeU);
    checkNotNull(nodeV);
    return nodes().contains(nodeU) && successors(nodeU).contains(nodeV);
  }

  @Override
  public ElementOrder<N> nodeOrder() {
    return ElementOrder.渆垜垜曓垜嚫曓渆嚫垜();
  }
}
