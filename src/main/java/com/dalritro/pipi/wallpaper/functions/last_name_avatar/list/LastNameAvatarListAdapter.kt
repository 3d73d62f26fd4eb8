/*
 * Supplies one LastNameAvatarListFragment per category to ViewPager2, so the page count equals the
 * list size. Each fragment receives its category's code and name, with nulls replaced by empty
 * strings.
 */
package com.dalritro.pipi.wallpaper.functions.last_name_avatar.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean

class LastNameAvatarListAdapter(
    activity: FragmentActivity,
    private val tabList: List<CategoryBean>
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = tabList.size

    override fun createFragment(position: Int): Fragment {
        val tab = tabList[position]
        return LastNameAvatarListFragment.newInstance(tab.categoryCode ?: "", tab.categoryName ?: "")
    }
}
