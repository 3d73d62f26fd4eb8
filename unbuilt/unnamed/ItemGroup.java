package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ItemGroup {

    public final int index;
    public final ChildGroupInfo owner;
    public final ImmutableList<ChildItem> items;

    public ItemGroup(int index, ChildGroupInfo owner, List<ChildItem> items) {
        this.index = index;
        this.owner = owner;
        this.items = ImmutableList.copyOf(items);
    }
}
