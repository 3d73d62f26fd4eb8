package com.quaronia.finevideo.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import org.litepal.LitePal

/**
 * The mine page's works tab: the works the user made (LitePal's `uploadvideo`, newest first, each by
 * its title), and its empty state when there are none (the works kept as `LocalCreation` only count:
 * that model has no fields here). A work opens the first commit's page of the user's works,
 * `ui.activity.HistoryCreationActivity`, by its class name. Not in the first commit: written from
 * its caller.
 */
class CreationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine_list, container, false)

    override fun onResume() {
        super.onResume()
        val works = LitePal.where().order("id desc").find(UploadVideo::class.java)
        val count = works.size + LitePal.count(LocalCreation::class.java)
        requireView().findViewById<View>(R.id.tv_mine_list_empty).visibility = if (count == 0) View.VISIBLE else View.GONE
        val list = requireView().findViewById<LinearLayout>(R.id.ll_mine_list)
        list.removeAllViews()
        works.forEach { work ->
            list.addView(TextView(requireContext()).apply {
                text = work.title ?: work.fileName
                setPadding(24, 24, 24, 24)
                setOnClickListener {
                    startActivity(Intent().setClassName(requireContext(), HISTORY_CREATION_PAGE))
                }
            })
        }
    }

    companion object {
        /** The first commit's page of the user's works. */
        const val HISTORY_CREATION_PAGE = "com.quaronia.finevideo.ui.activity.HistoryCreationActivity"

        fun newInstance(): CreationFragment = CreationFragment()
    }
}
