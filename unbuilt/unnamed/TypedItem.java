package unnamed;

import org.jetbrains.annotations.NotNull;

public interface TypedItem extends TypedBase {
    @NotNull
    ItemType getType();

    @NotNull
    @Override
    AltValue getAltValue();
}
