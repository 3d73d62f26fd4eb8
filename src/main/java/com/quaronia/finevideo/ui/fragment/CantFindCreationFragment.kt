package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R

/** Tells where the made works are kept: the gallery's DCIM folder of the device. */
class CantFindCreationFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_cant_find_creation, container, false)
        view.findViewById<TextView>(R.id.tv_creation_dir).text =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance() = CantFindCreationFragment()
    }
}
