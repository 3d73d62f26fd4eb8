package unnamed;

import com.google.common.base.Optional;
import com.google.common.graph.ElementOrder;

public abstract class GraphBuilderBase<N> {
  public final boolean directed;
  public boolean allowsSelfLoops = false;
  public ElementOrder<N> nodeOrder = ElementOrder.insertion();
  public ElementOrder<N> incidentEdgeOrder = ElementOrder.unordered();
  public Optional<Integer> expectedNodeCount = Optional.absent();

  public GraphBuilderBase(boolean directed) {
    this.directed = directed;
  }
}
