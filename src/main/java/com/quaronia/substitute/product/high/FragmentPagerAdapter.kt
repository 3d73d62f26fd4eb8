package com.quaronia.substitute.product.high

/** The substitute main page's pager adapter is the main product's. */
typealias FragmentPagerAdapter = com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
