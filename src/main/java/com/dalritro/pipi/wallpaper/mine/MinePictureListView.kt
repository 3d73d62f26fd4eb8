package com.dalritro.pipi.wallpaper.mine

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.luck.picture.lib.entity.LocalMedia
import org.greenrobot.eventbus.EventBus
import unnamed.LocalMediaStore
import unnamed.MinePictureChangeEvent

/**
 * 「我的」图片列表：用户的脸照（[LocalMediaStore] 的图库），三列网格；编辑模式下点一张即从图库删除，
 * 并广播 [MinePictureChangeEvent]
 */
class MinePictureListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    enum class SceneMode {
        MINE,
        MAKE,
    }

    class Config(val mode: SceneMode, val scene: FunctionScene)

    private var config = Config(SceneMode.MINE, FunctionScene.UNKNOWN)
    private var editMode = false
    private val pictures = ArrayList<LocalMedia>()

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = PictureAdapter()
    }

    fun setConfig(config: Config) {
        this.config = config
        refresh()
    }

    /** 重新读图库 */
    fun refresh() {
        pictures.clear()
        pictures.addAll(LocalMediaStore.loadMedia())
        adapter?.notifyDataSetChanged()
    }

    fun hasPictures(): Boolean = pictures.isNotEmpty()

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        adapter?.notifyDataSetChanged()
    }

    private fun onPictureClick(picture: LocalMedia) {
        if (!editMode) return
        LocalMediaStore.removeMedia(picture)
        EventBus.getDefault().post(MinePictureChangeEvent(true))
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

        override fun getItemCount(): Int = pictures.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val picture = pictures[position]
            val image = holder.itemView as ImageView
            Glide.with(image).load(picture.cacheFileName ?: picture.path).into(image)
            image.alpha = if (editMode) 0.6f else 1f
            image.setOnClickListener { onPictureClick(picture) }
        }
    }
}
