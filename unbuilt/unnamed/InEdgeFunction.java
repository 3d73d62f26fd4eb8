package unnamed;

/** 入边函数体 */
public class InEdgeFunction<N> implements Function<N, EndpointPair<N>> {
	public final IncidentEdgeSet<N> owner;
	
	public InEdgeFunction(IncidentEdgeSet<N> owner) {
		this.owner = owner;
	}

	@Override
	public EndpointPair<N> apply(N predecessor) {
		return EndpointPair.ordered(predecessor, owner.node);
	}
}
