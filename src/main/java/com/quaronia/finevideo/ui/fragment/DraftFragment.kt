package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.db.DraftTemplate
import org.litepal.LitePal

/**
 * The mine page's drafts tab: the templates the user began and kept.
 * Not in the first commit: written from its caller; it shows its empty state when there are none.
 */
class DraftFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine_list, container, false)

    override fun onResume() {
        super.onResume()
        val count = LitePal.count(DraftTemplate::class.java)
        requireView().findViewById<View>(R.id.tv_mine_list_empty).visibility = if (count == 0) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(): DraftFragment = DraftFragment()
    }
}
