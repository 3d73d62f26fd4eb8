package com.dalritro.pipi.wallpaper.functions.hair_change

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import com.luck.picture.lib.entity.LocalMedia
import unnamed.ImageLoader4
import unnamed.LocalMediaStore

/**
 * The user's face photos (the image library kept by [LocalMediaStore]) as a three-column grid, for the
 * hair-change face list. No file in the first commit: written from its dialog's calls. A tap selects a
 * photo and hands it on; in edit mode a tap removes it from the library.
 */
class HairChangePictureListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    enum class SceneMode { MAKE, MINE }

    class ListParams(val mode: SceneMode, val scene: FunctionScene)

    interface PicListListener {
        fun onListUpdated()
        fun onMediaSelected(media: LocalMedia)
    }

    var isEditMode = false
        private set
    var selectedItem: LocalMedia? = null
        private set
    var material: MaterialBean? = null
        private set
    private var params = ListParams(SceneMode.MAKE, FunctionScene.UNKNOWN)
    private var listener: PicListListener? = null
    private val items = ArrayList<LocalMedia>()

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = PictureAdapter()
    }

    fun setListParams(params: ListParams) {
        this.params = params
    }

    fun setEventCallback(listener: PicListListener) {
        this.listener = listener
    }

    fun setMaterial(material: MaterialBean) {
        this.material = material
        reload()
    }

    /** Reads the library again; a selection no longer in it is dropped. */
    fun reload() {
        items.clear()
        items.addAll(LocalMediaStore.loadMedia())
        if (selectedItem !in items) selectedItem = null
        refreshList()
    }

    fun refreshList() {
        adapter?.notifyDataSetChanged()
    }

    fun hasPics(): Boolean = items.isNotEmpty()

    fun setEditMode(editMode: Boolean) {
        isEditMode = editMode
        refreshList()
    }

    private fun onPictureClick(media: LocalMedia) {
        if (isEditMode) {
            LocalMediaStore.removeMedia(media)
            reload()
            listener?.onListUpdated()
        } else {
            selectedItem = media
            refreshList()
            listener?.onMediaSelected(media)
        }
    }

    private inner class PictureAdapter : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val image = ImageView(parent.context).apply {
                val size = parent.resources.displayMetrics.widthPixels / 3
                layoutParams = ViewGroup.LayoutParams(size, size)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            return object : ViewHolder(image) {}
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val media = items[position]
            val image = holder.itemView as ImageView
            // Selected: a green frame; edit mode: a red one (the photo can be removed).
            image.setBackgroundColor(if (isEditMode) Color.RED else if (media == selectedItem) Color.GREEN else Color.TRANSPARENT)
            image.setPadding(6, 6, 6, 6)
            ImageLoader4.with(image.context).load(media.cacheFileName ?: media.path).into(image)
            image.setOnClickListener { onPictureClick(media) }
        }
    }
}
