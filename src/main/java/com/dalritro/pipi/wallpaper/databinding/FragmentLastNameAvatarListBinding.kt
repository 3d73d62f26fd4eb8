package com.dalritro.pipi.wallpaper.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalritro.pipi.wallpaper.R
import com.drake.brv.PageRefreshLayout

/**
 * View binding for fragment_last_name_avatar_list.
 */
class FragmentLastNameAvatarListBinding private constructor(
    private val rootView: View,
    val refreshLayout: PageRefreshLayout,
    val rcv: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(root: View) = FragmentLastNameAvatarListBinding(
            root, root.findViewById(R.id.refreshLayout), root.findViewById(R.id.rcv)
        )

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_last_name_avatar_list, parent, false)
                .also { if (attachToParent) parent?.addView(it) })
    }
}
