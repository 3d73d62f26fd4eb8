package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.db.LocalCreation
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import org.litepal.LitePal

/**
 * The mine page's works tab: the videos the user uploaded and the works kept on the device.
 * Not in the first commit: written from its caller; it shows its empty state when there are none.
 */
class CreationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine_list, container, false)

    override fun onResume() {
        super.onResume()
        val count = LitePal.count(UploadVideo::class.java) + LitePal.count(LocalCreation::class.java)
        requireView().findViewById<View>(R.id.tv_mine_list_empty).visibility = if (count == 0) View.VISIBLE else View.GONE
    }

    companion object {
        fun newInstance(): CreationFragment = CreationFragment()
    }
}
