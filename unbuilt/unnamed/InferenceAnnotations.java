package unnamed;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class InferenceAnnotations {
    @NotNull
    public static final InferenceAnnotations INSTANCE = new InferenceAnnotations();

    private InferenceAnnotations() {
    }

    /**
     * Kotlin 内部的两个推断注解：
     * - kotlin.internal.NoInfer
     * - kotlin.internal.Exact
     */
    @NotNull
    private static final Set<MemberScope> ANNOTATIONS;

    static {
        ANNOTATIONS = SetsKt.setOf(new MemberScope[]{
                new MemberScope("kotlin.internal.NoInfer"),
                new MemberScope("kotlin.internal.Exact")
        });
    }

    @NotNull
    public final Set<MemberScope> getAnnotations() {
        return ANNOTATIONS;
    }
}
