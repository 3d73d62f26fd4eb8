package unnamed;

/** 无向边函数：该节点与邻接点组成无序端点对 */
public class OutEdgeFunction<N> implements Function<N, EndpointPair<N>> {
	public final IncidentEdgeSet<N> owner;
	
	public OutEdgeFunction(IncidentEdgeSet<N> owner) {
		this.owner = owner;
	}

	@Override
	public EndpointPair<N> apply(N adjacentNode) {
		return EndpointPair.unordered(owner.node, adjacentNode);
	}
}
