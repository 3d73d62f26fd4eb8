package unnamed;

/** A render view that hands out its views ({@link TextViewContract}). */
public interface ViewSupplier {
}
