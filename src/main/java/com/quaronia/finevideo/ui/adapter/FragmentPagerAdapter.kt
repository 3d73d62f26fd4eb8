package com.quaronia.finevideo.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The pages of a ViewPager, each with its tab title, added in order. Only the page shown is
 * resumed, so a page's onResume tells it that it became visible.
 */
class FragmentPagerAdapter(fragmentManager: FragmentManager) :
    androidx.fragment.app.FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val fragments = mutableListOf<Fragment>()

    /** The pages' tab titles, in page order. */
    val titles = mutableListOf<String>()

    fun addFragment(fragment: Fragment, tabTitle: String = "") {
        fragments.add(fragment)
        titles.add(tabTitle)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
