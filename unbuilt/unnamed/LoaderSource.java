package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LoaderSource {
    @Nullable
    List<PackageFragment> fetch(@NotNull DataRequest dataRequest);
}
