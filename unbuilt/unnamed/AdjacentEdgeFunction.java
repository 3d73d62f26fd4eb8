package unnamed;

/** 出边函数：该节点指向后继的有序端点对 */
public class AdjacentEdgeFunction<N> implements Function<N, EndpointPair<N>> {
	public final IncidentEdgeSet<N> owner;
	
	public AdjacentEdgeFunction(IncidentEdgeSet<N> owner) {
		this.owner = owner;
	}

	@Override
	public EndpointPair<N> apply(N successor) {
		return EndpointPair.ordered(owner.node, successor);
	}
}
