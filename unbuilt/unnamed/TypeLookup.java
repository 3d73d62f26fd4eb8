package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Provides access to type declarations.
 */
public interface TypeLookup {

    /**
     * Returns the classifier with the given classId, or null if there is none.
     */
    @Nullable
    ClassDescriptor findClassifier(@NotNull ClassId classId);

    /**
     * Returns the classes that are members of the given package.
     */
    @NotNull
    Collection<ClassDescriptor> findMembers(@NotNull FqName packageFqName);

    /**
     * Checks if the package contains the given classifier name.
     */
    boolean hasMember(@NotNull FqName packageFqName, @NotNull Name className);
}
