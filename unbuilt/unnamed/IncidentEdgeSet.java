package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Set;

/**
 * {@link AbstractGraph#incidentEdges} 返回的关联边集，按有向/无向生成端点对。
 */
public class IncidentEdgeSet<N> extends AbstractIncidentEdgeSet<N> {

  public IncidentEdgeSet(AbstractGraph<N> enclosingGraph, Graph<N> graph, N node) {
    super(graph, node);
  }

  // 重载 Set 接口

  @Override
  public UnmodifiableIterator<EndpointPair<N>> iterator() {
    if (graph.isDirected()) {			/** 有向图 -> (in transform) + (out transform) */
      Iterator<EndpointPair<N>> incomingEdgesOut = Iterators.transform(graph.predecessors(node).iterator(), new InEdgeFunction(this));
      Set<N> opponents = Sets.嚫曓嚫渆垜垜嚫曓曓嚫(graph.successors(node), ImmutableSet.of(node));
      Iterator<EndpointPair<N>> outgoingEdgesOut = Iterators.transform(opponents.iterator(), new AdjacentEdgeFunction(this));

      return Iterators.曓渆曓曓嚫渆垜曓垜嚫(Iterators.曓曓渆渆曓嚫曓(incomingEdgesOut, outgoingEdgesOut));
    }

    /** 无向图 */
    return Iterators.曓渆曓曓嚫渆垜曓垜嚫(Iterators.transform(graph.adjacentNodes(node).iterator(), new OutEdgeFunction(this)));
  }
}
