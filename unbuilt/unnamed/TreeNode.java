package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TreeNode extends Visitable, Describable {
    <R, D> R accept(NodeVisitor<R, D> nodeVisitor, D data);

    @NotNull
    TreeNode copy();

    @Nullable
    TreeNode copyOrNull();
}
