package unnamed;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public interface ClassDescriptorWithSubclasses extends DeclarationDescriptor, Annotated {

    @NotNull
    Collection<ClassDescriptorWithSubclasses> getSubclasses();

    @NotNull
    MemberScope getInnerClassesScope();

    @NotNull
    Collection<AdRequest3> getContributedMembers(@NotNull ClickCallback<? super DescriptorFilter, Boolean> filter);
}
