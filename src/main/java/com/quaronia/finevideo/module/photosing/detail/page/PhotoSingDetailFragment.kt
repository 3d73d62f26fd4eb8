package com.quaronia.finevideo.module.photosing.detail.page

import android.os.Bundle
import androidx.fragment.app.Fragment
import unnamed.StringDecoder

/**
 * A page of PhotoSingDetailActivity's pager: one template. Partial, its `newInstance` only, as the
 * whole class has it: the whole page waits in unbuilt/ for its view model and the pages it opens.
 */
class PhotoSingDetailFragment : Fragment() {
    companion object {
        fun newInstance(categoryName: String?, templateId: String): PhotoSingDetailFragment {
            return PhotoSingDetailFragment().apply {
                arguments = Bundle().apply {
                    this.putString(StringDecoder.decode("", ""), templateId)
                    this.putString(StringDecoder.decode("", ""), categoryName)
                }
            }
        }
    }
}
