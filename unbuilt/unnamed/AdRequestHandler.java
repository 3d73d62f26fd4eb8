package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AdRequestHandler {
    @Nullable
    AdResult2 loadAd(@NotNull AdRequest3 request);
}
