package com.quaronia.finevideo.ui.widget.tablayout

/** The pages' tab strip: material's TabLayout, whose members (setupWithViewPager, tabCount, getTabAt) the pages call. */
typealias TabLayout = com.google.android.material.tabs.TabLayout
