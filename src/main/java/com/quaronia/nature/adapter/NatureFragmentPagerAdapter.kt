package com.quaronia.nature.adapter

/** The nature main page's pager adapter is the main product's. */
typealias NatureFragmentPagerAdapter = com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
