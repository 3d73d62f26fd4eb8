package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

import org.jetbrains.annotations.NotNull;

/**
 * A provider of dependency information for modules.
 */
public interface ModuleDependencies {

    @NotNull
    List<ModuleDescriptorImpl> getDirectDependencies();
    @NotNull
    Set<ModuleDescriptorImpl> getAllDependencies();
    @NotNull
    List<ModuleDescriptorImpl> getFriendModules();
}
