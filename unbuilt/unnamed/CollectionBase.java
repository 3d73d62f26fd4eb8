package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ElementTypesAreNonnullByDefault;

@ElementTypesAreNonnullByDefault
@GwtCompatible(emulated = true)
public abstract class CollectionBase<E> {

    private CollectionBase() {}
}
