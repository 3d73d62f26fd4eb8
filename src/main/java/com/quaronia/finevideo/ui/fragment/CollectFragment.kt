package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R
import unnamed.UserManager

/**
 * The mine page's collection tab: the templates the user collected (their number comes with the login).
 * Not in the first commit: written from its caller; it shows its empty state when there are none.
 */
class CollectFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine_list, container, false)

    override fun onResume() {
        super.onResume()
        val count = UserManager.getLoginResponse()?.collectCount ?: 0
        requireView().findViewById<View>(R.id.tv_mine_list_empty).visibility = if (count == 0) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(): CollectFragment = CollectFragment()
    }
}
