package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SubstitutableType extends TypeHolder {

    @NotNull
    TypeValue getValue();

    @Nullable
    SubstitutableType substitute(@NotNull TypeSubstitutor substitutor);

}
