package com.quaronia.finevideo.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.finevideo.R;
import com.quaronia.finevideo.http.bean.HomeListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages' tab strip (not in the first commit; written from its callers): material's TabLayout whose
 * tabs, once set up with their pager, show a title view (tv_tab_title, the classify's name) in the
 * text size, colour and weight given for a selected or an unselected tab; in the red-point style a red
 * point marks the selected tab. Its pages listen through {@link OnTabSelectedListener}, handed each tab
 * as a {@link Tab} (Kotlin does not reach material's nested types through this class).
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    private boolean selectedBold;
    private float tabTextSize = 14f;
    private float selectedTextSize = 14f;
    private int textSelectedColor;
    private boolean needRedPointStyle;
    private List<HomeListInfo.ClassifyListBean> classifyListBeans = new ArrayList<>();

    public TabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textSelectedColor = ContextCompat.getColor(context, R.color.textColor_33);
    }

    public void setIsSelectedBold(boolean bold) {
        selectedBold = bold;
    }

    public void setTabTextSize(float sizeSp) {
        tabTextSize = sizeSp;
    }

    public void setmTabSelectedTextSize(float sizeSp) {
        selectedTextSize = sizeSp;
    }

    public void setTextSelectedColor(int color) {
        textSelectedColor = color;
    }

    public void setNeedRedPointStyle(boolean need) {
        needRedPointStyle = need;
    }

    public void setClassifyListBeans(List<HomeListInfo.ClassifyListBean> beans) {
        classifyListBeans = beans == null ? new ArrayList<>() : beans;
    }

    /** Styles the tab left and the tab chosen before the listeners hear of it, so theirs is the last word. */
    @Override
    public void selectTab(@Nullable com.google.android.material.tabs.TabLayout.Tab tab, boolean updateIndicator) {
        com.google.android.material.tabs.TabLayout.Tab current = getTabAt(getSelectedTabPosition());
        if (tab != current) {
            style(current, false);
            style(tab, true);
        }
        super.selectTab(tab, updateIndicator);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager, boolean autoRefresh) {
        super.setupWithViewPager(viewPager, autoRefresh);
        updateTabs();
    }

    /** Gives each tab its title view and styles it as selected or not. */
    public void updateTabs() {
        for (int i = 0; i < getTabCount(); i++) {
            com.google.android.material.tabs.TabLayout.Tab tab = getTabAt(i);
            if (tab.getCustomView() == null) {
                tab.setCustomView(LayoutInflater.from(getContext()).inflate(R.layout.tab_item_title_q4, this, false));
            }
            TextView title = tab.getCustomView().findViewById(R.id.tv_tab_title);
            title.setText(i < classifyListBeans.size() ? classifyListBeans.get(i).getName() : tab.getText());
            style(tab, tab.isSelected());
        }
    }

    private void style(com.google.android.material.tabs.TabLayout.Tab tab, boolean selected) {
        if (tab == null || tab.getCustomView() == null) return;
        TextView title = tab.getCustomView().findViewById(R.id.tv_tab_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : tabTextSize);
        title.setTypeface(Typeface.defaultFromStyle(selected && selectedBold ? Typeface.BOLD : Typeface.NORMAL));
        title.setTextColor(selected ? textSelectedColor : ContextCompat.getColor(getContext(), R.color.textColor_66));
        tab.getCustomView().findViewById(R.id.v_red_point)
                .setVisibility(selected && needRedPointStyle ? View.VISIBLE : View.GONE);
    }

    /** A tab as this strip's listeners see it: its custom view. */
    public static final class Tab {
        private final com.google.android.material.tabs.TabLayout.Tab tab;

        Tab(com.google.android.material.tabs.TabLayout.Tab tab) {
            this.tab = tab;
        }

        @Nullable
        public View getCustomView() {
            return tab.getCustomView();
        }
    }

    /** A listener of tab changes that is handed each tab as a {@link Tab}. */
    public interface OnTabSelectedListener extends com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
        void onTabSelected(@Nullable Tab tab);

        void onTabUnselected(@Nullable Tab tab);

        void onTabReselected(@Nullable Tab tab);

        @Override
        default void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
            onTabSelected(new Tab(tab));
        }

        @Override
        default void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
            onTabUnselected(new Tab(tab));
        }

        @Override
        default void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
            onTabReselected(new Tab(tab));
        }
    }
}
