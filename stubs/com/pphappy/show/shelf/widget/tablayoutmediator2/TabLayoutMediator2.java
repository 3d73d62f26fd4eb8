// Stands in for com.pphappy.show.shelf.widget.tablayoutmediator2.TabLayoutMediator2, which no
// registry serves: links a TabLayout to a RecyclerView whose items fall into consecutive groups, one
// group a tab. attach() makes tabCount tabs, each configured by the TabConfigurator, which answers
// how many list items the tab covers (the first value of the array it returns). Selecting a tab
// scrolls the list to the tab's first item (offset pixels from the start, smoothly or not); scrolling
// the list selects the tab of the first visible item. layoutManager null means the RecyclerView's.
package com.pphappy.show.shelf.widget.tablayoutmediator2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutMediator2 {

    public interface TabConfigurator {
        int[] onConfigureTab(@NonNull TabLayout.Tab tab, int position);
    }

    private final TabLayout tabLayout;
    private final RecyclerView recyclerView;
    private final int tabCount;
    private final LinearLayoutManager layoutManager;
    private final int offset;
    private final boolean smoothScroll;
    private final TabConfigurator configurator;
    private int[] firstItems = new int[0];
    private boolean scrollingFromTab;

    public TabLayoutMediator2(@NonNull TabLayout tabLayout, @NonNull RecyclerView recyclerView, int tabCount,
            LinearLayoutManager layoutManager, int offset, boolean smoothScroll,
            @NonNull TabConfigurator configurator) {
        this.tabLayout = tabLayout;
        this.recyclerView = recyclerView;
        this.tabCount = tabCount;
        this.layoutManager = layoutManager;
        this.offset = offset;
        this.smoothScroll = smoothScroll;
        this.configurator = configurator;
    }

    public void attach() {
        tabLayout.removeAllTabs();
        firstItems = new int[tabCount];
        int next = 0;
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            int[] span = configurator.onConfigureTab(tab, i);
            firstItems[i] = next;
            next += span != null && span.length > 0 ? span[0] : 0;
            tabLayout.addTab(tab, false);
        }
        if (tabCount > 0) {
            tabLayout.selectTab(tabLayout.getTabAt(0));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!scrollingFromTab) {
                    scrollToTab(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                scrollToTab(tab.getPosition());
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                LinearLayoutManager manager = manager();
                if (manager == null || (dx == 0 && dy == 0)) {
                    return;
                }
                int tab = tabOfItem(manager.findFirstVisibleItemPosition());
                if (tab >= 0 && tab != tabLayout.getSelectedTabPosition()) {
                    scrollingFromTab = true;
                    tabLayout.selectTab(tabLayout.getTabAt(tab));
                    scrollingFromTab = false;
                }
            }
        });
    }

    private LinearLayoutManager manager() {
        if (layoutManager != null) {
            return layoutManager;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        return manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
    }

    private int tabOfItem(int item) {
        int tab = -1;
        for (int i = 0; i < firstItems.length; i++) {
            if (firstItems[i] <= item) {
                tab = i;
            }
        }
        return tab;
    }

    private void scrollToTab(int tab) {
        LinearLayoutManager manager = manager();
        if (manager == null || tab < 0 || tab >= firstItems.length) {
            return;
        }
        int item = firstItems[tab];
        if (smoothScroll) {
            LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                protected int getHorizontalSnapPreference() {
                    return SNAP_TO_START;
                }

                @Override
                protected int getVerticalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
            scroller.setTargetPosition(item);
            manager.startSmoothScroll(scroller);
        } else {
            manager.scrollToPositionWithOffset(item, offset);
        }
    }
}
