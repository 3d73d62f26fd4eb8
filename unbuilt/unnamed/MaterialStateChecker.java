package unnamed;

import org.jetbrains.annotations.Nullable;

public final class MaterialStateChecker {
    public static final boolean isReady(@Nullable MaterialState materialState) {
        ReadyMaterialState readyState;
        if (materialState instanceof ReadyMaterialState) {
            readyState = (ReadyMaterialState)materialState;
        } else {
            readyState = null;
        }
        return readyState != null && readyState.getMaterial() != null && !readyState.isConsumed() ;
    }
}
