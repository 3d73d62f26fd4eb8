package unnamed;

import com.google.common.base.Optional;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.ElementTypesAreNonnullByDefault;

@ElementTypesAreNonnullByDefault
public abstract class GraphBuilderBase<N> {
  public final boolean directed;
  public boolean allowsSelfLoops = false;
  public ElementOrder<N> nodeOrder = ElementOrder.垜垜曓曓();
  public ElementOrder<N> incidentEdgeOrder = ElementOrder.渆垜垜曓垜嚫曓渆嚫垜();
  public Optional<Integer> expectedNodeCount = Optional.absent();

  public GraphBuilderBase(boolean directed) {
    this.directed = directed;
  }
}
