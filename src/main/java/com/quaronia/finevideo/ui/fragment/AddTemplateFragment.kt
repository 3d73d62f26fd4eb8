package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import unnamed.ImageLoader
import unnamed.OnFileSelectedListener

/**
 * Picks files from the device's gallery: its pictures (its videos when [ARG_VIDEO]) newest first, in a
 * grid; each tap selects one, and once [ARG_MAX] are selected (at least [ARG_MIN]) the listener gets
 * them and the dialog closes.
 */
class AddTemplateFragment : AppCompatDialogFragment() {

    private var listener: OnFileSelectedListener? = null
    private val selected = ArrayList<LocalFile>()

    fun setOnFileSelectedListener(listener: OnFileSelectedListener): AddTemplateFragment {
        this.listener = listener
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val files = loadFiles(requireArguments().getBoolean(ARG_VIDEO))
        return RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = FileAdapter(files)
        }
    }

    private fun loadFiles(video: Boolean): List<LocalFile> {
        val uri = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val files = ArrayList<LocalFile>()
        requireContext().contentResolver.query(
            uri, arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED),
            null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(0) ?: continue
                files.add(LocalFile(path, cursor.getLong(1), cursor.getLong(2) * 1000))
            }
        }
        return files
    }

    private fun onFileClicked(file: LocalFile) {
        if (!selected.remove(file)) selected.add(file)
        val args = requireArguments()
        if (selected.size >= args.getInt(ARG_MAX) && selected.size >= args.getInt(ARG_MIN)) {
            val picked = ArrayList(selected)
            dismiss()
            listener?.onFileSelected(picked, picked)
        }
    }

    private inner class FileAdapter(private val files: List<LocalFile>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = parent.resources.displayMetrics.widthPixels / 3
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(size, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val file = files[position]
            ImageLoader.load(holder.itemView.context, file.path, holder.itemView as ImageView)
            holder.itemView.setOnClickListener { onFileClicked(file) }
        }

        override fun getItemCount() = files.size
    }

    companion object {
        private const val ARG_VIDEO = "video"
        private const val ARG_MIN = "min"
        private const val ARG_MAX = "max"

        fun newInstance(video: Boolean, minCount: Int, maxCount: Int) = AddTemplateFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_VIDEO, video)
                putInt(ARG_MIN, minCount)
                putInt(ARG_MAX, maxCount)
            }
        }
    }
}
