/*
 * A fragment that only inflates its placeholder layout. onDestroyView adds nothing to the base
 * behaviour.
 */
package com.dalritro.pipi.wallpaper.functions.hair_change

import com.brimelor.wallpaper.base.BaseFragment
import com.dalritro.pipi.wallpaper.R

class HairChangePlaceholderFragment : BaseFragment() {

    override fun getLayoutId() = R.layout.fragment_hair_change_placeholder

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
