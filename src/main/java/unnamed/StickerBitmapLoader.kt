package unnamed

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.brimelor.wallpaper.base.constants.Tag
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerLayout

 class StickerBitmapLoader(
    var activity: Activity,
    private val stickerBean: ImgStickerBean,
    taskTag: String
) {
    val taskTag: String = taskTag

    /**
     * 加载bitmap
     */
    fun loadBitmaps(listener: LoadCallback) {
        // 过滤为null的url
        val filterList: MutableList<ImgStickerLayout> = ArrayList()
        for (layout in stickerBean.layoutInfos) {
            if (!TextUtils.isEmpty(layout.getUrl())) {
                filterList.add(layout)
            }
        }
        // 排序
        val sortList: List<ImgStickerLayout> =
            filterList.sortedWith(Comparator<ImgStickerLayout> { o1: ImgStickerLayout, o2: ImgStickerLayout ->
                compareValues(o2.getIndex(), o1.getIndex())
            })

        val size: Int = sortList.size
        var task_count = size
        Tag.log(StringDecoder.decode("") + task_count)
        if (size == 0) {
            logAndDispatch(0, sortList, taskTag, listener)
            return
        }

        for (i in 0 until size) {
            val layout = sortList.get(i)
            if (layout.getBitmap() != null) {
                // 已经加载过了
                logAndDispatch(
                    --task_count,
                    sortList,
                    taskTag,
                    listener
                )
                continue
            }
            ImageLoader4
                .with(activity)
                .asBitmap()
                .load(layout.getUrl())
                .into(object : BitmapTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: ResourceTransition<in Bitmap?>?
                    ) {
                        layout.setBitmap(resource)
                        logAndDispatch(
                            --task_count,
                            sortList,
                            taskTag,
                            listener
                        )
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        logAndDispatch(
                            --task_count,
                            sortList,
                            taskTag,
                            listener
                        )
                    }
                })
        }
    }

    private fun logAndDispatch(
        totalTask: Int,
        task: List<ImgStickerLayout>,
        taskTag: String,
        listener: LoadCallback
    ) {
        Tag.log(StringDecoder.decode("") + taskTag + StringDecoder.decode("") + totalTask)
        // 全部任务处理完毕后回调
        if (totalTask == 0) {
            listener.onResult(task, taskTag)
        }
    }

     interface LoadCallback {
        fun onResult(task: List<ImgStickerLayout>, taskTag: String)
    }
}
