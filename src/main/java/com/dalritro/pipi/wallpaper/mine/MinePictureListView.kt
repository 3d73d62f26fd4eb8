package com.dalritro.pipi.wallpaper.mine

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import java.io.File
import org.greenrobot.eventbus.EventBus
import unnamed.MinePictureChangeEvent

/**
 * 「我的」图片列表：用户做过的照片（[pictureDir] 里的文件），三列网格；编辑模式下点一张即删除，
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

    companion object {
        /** 用户照片的存放目录 */
        fun pictureDir(context: Context): File = File(context.filesDir, "mine_pictures")
    }

    private var config = Config(SceneMode.MINE, FunctionScene.UNKNOWN)
    private var editMode = false
    private val pictures = ArrayList<File>()

    init {
        layoutManager = GridLayoutManager(context, 3)
        adapter = PictureAdapter()
    }

    fun setConfig(config: Config) {
        this.config = config
        refresh()
    }

    /** 重新读目录里的照片（新的在前） */
    fun refresh() {
        pictures.clear()
        pictureDir(context).listFiles()?.filter { it.isFile }?.sortedByDescending { it.lastModified() }
            ?.let { pictures.addAll(it) }
        adapter?.notifyDataSetChanged()
    }

    fun hasPictures(): Boolean = pictures.isNotEmpty()

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        adapter?.notifyDataSetChanged()
    }

    private fun onPictureClick(picture: File) {
        if (!editMode) return
        picture.delete()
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
            Glide.with(image).load(picture).into(image)
            image.alpha = if (editMode) 0.6f else 1f
            image.setOnClickListener { onPictureClick(picture) }
        }
    }
}
