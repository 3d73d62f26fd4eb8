/*
 * Drives an art-filter screen. It holds four fixed filter tabs and a lazily built list of
 * ArtFilter entries, pushes both to an attached FilterView, and tracks which entry is selected.
 * Selecting an unlocked entry with no stored result uploads the user's local image through
 * OssUploader, sends the returned URL and the filter id in a JSON request, and stores the parsed
 * result on that ArtFilter. saveSelected later downloads the selected entry's result URL to the
 * device. Every view call is skipped while no view is attached.
 */
package com.dalritro.pipi.wallpaper.functions.art_filter

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.oss.OssParameters
import com.brimelor.wallpaper.utils.MediaSaveError
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.dialog.SaveSuccessDialog
import org.json.JSONObject
import unnamed.ArtFilter
import unnamed.FilterTab
import unnamed.FilterView
import unnamed.LoadingDialogHelper
import unnamed.OssUploadCallback
import unnamed.OssUploader
import unnamed.RemoteImageSaver
import unnamed.RequestSender2
import unnamed.RequestTypes
import unnamed.SaveCallback
import unnamed.StringDecoder

/**
 * 艺术滤镜相关业务逻辑 Presenter
 */
class ArtFilterPresenter(
) {

    /**
     * Each tab pairs a label with a number from 1 to 4, the number that ArtFilter.tabType refers
     * to.
     */
    private val tabs = listOf(
        FilterTab(StringDecoder.decode("0oC53ZO0"), 1),
        FilterTab(StringDecoder.decode("3Za206uX"), 2),
        FilterTab(StringDecoder.decode("072J07G9"), 3),
        FilterTab(StringDecoder.decode("3Z6g0oif"), 4)
    )

    // 最后一个参数为所属分类（对应 tabs 中的序号）
    private val artFiltersLazy = lazy {
        // The first entry has tabType 0 and image resource 0, so it matches none of the four tab
        // numbers. selectFilter and saveSelected index by list position, not by the numeric third
        // argument.
        listOf(
            ArtFilter(StringDecoder.decode("0bun0KmG"), 0, 11, tabType = 0),
            ArtFilter(StringDecoder.decode("06yF3b6O"), R.mipmap.img_art_filter_1, 1, tabType = 1),
            ArtFilter(StringDecoder.decode("06yF0qih"), R.mipmap.img_art_filter_2, 2, tabType = 1),
            ArtFilter(StringDecoder.decode("3JSv07m1"), R.mipmap.img_art_filter_27, 27, tabType = 1),
            ArtFilter(StringDecoder.decode("0o2904y8"), R.mipmap.img_art_filter_8, 8, tabType = 1),
            ArtFilter(StringDecoder.decode("0o293LK3"), R.mipmap.img_art_filter_9, 9, tabType = 1),
            ArtFilter(StringDecoder.decode("0o293LKA"), R.mipmap.img_art_filter_16, 16, tabType = 1),
            ArtFilter(StringDecoder.decode("06Gk0oy2"), R.mipmap.img_art_filter_28, 28, tabType = 1),
            ArtFilter(StringDecoder.decode("3ZOh04Kj"), R.mipmap.img_art_filter_23, 23, tabType = 1),
            ArtFilter(StringDecoder.decode("0aap0rOI"), R.mipmap.img_art_filter_13, 13, tabType = 1),
            ArtFilter(StringDecoder.decode("3LKS0raO"), R.mipmap.img_art_filter_15, 15, tabType = 1),

            ArtFilter(StringDecoder.decode("0b2l0Ja3"), R.mipmap.img_art_filter_3, 3, tabType = 2),
            ArtFilter(StringDecoder.decode("0I2k0YiU"), R.mipmap.img_art_filter_4, 4, tabType = 2),
            ArtFilter(StringDecoder.decode("0bOU06Wd"), R.mipmap.img_art_filter_20, 20, tabType = 2),
            ArtFilter(StringDecoder.decode("0q+u3KqL"), R.mipmap.img_art_filter_6, 6, tabType = 2),
            ArtFilter(StringDecoder.decode("0oeh04mR"), R.mipmap.img_art_filter_26, 26, tabType = 2),
            ArtFilter(StringDecoder.decode("0biw0KK2"), R.mipmap.img_art_filter_30, 30, tabType = 2),
            ArtFilter(StringDecoder.decode("0ZG306Wd"), R.mipmap.img_art_filter_22, 22, tabType = 2),

            ArtFilter(StringDecoder.decode("072J07G9"), R.mipmap.img_art_filter_19, 19, tabType = 3),
            ArtFilter(StringDecoder.decode("0b2l0KKD"), R.mipmap.img_art_filter_29, 29, tabType = 3),
            ArtFilter(StringDecoder.decode("0aSy0quF"), R.mipmap.img_art_filter_5, 5, tabType = 3),
            ArtFilter(StringDecoder.decode("0reA0LiQ"), R.mipmap.img_art_filter_25, 25, tabType = 3),
            ArtFilter(StringDecoder.decode("3Zi907Gp"), R.mipmap.img_art_filter_24, 24, tabType = 3),
            ArtFilter(StringDecoder.decode("0Yq70LiQ"), R.mipmap.img_art_filter_12, 12, tabType = 3),

            ArtFilter(StringDecoder.decode("3Y6p0quF"), R.mipmap.img_art_filter_17, 17, tabType = 4),
            ArtFilter(StringDecoder.decode("3KGP3aS/"), R.mipmap.img_art_filter_7, 7, tabType = 4),
            ArtFilter(StringDecoder.decode("0oWM06yk"), R.mipmap.img_art_filter_18, 18, tabType = 4),
            ArtFilter(StringDecoder.decode("06Gk3aS82b+D"), R.mipmap.img_art_filter_10, 10, tabType = 4),
            ArtFilter(StringDecoder.decode("066A0ru/"), R.mipmap.img_art_filter_21, 21, tabType = 4),
            ArtFilter(StringDecoder.decode("0p2J05O71Iq30I25"), R.mipmap.img_art_filter_14, 14, tabType = 4),
        )
    }

    /**
     * The list is built on first read and reused afterwards. Results written onto these ArtFilter
     * objects therefore persist for the lifetime of this presenter.
     */
    private val artFilters: List<ArtFilter>
        get() = artFiltersLazy.value

    private var view: FilterView? = null
    /**
     * Position in artFilters of the current selection. It starts at 0, the first entry, before any
     * tap.
     */
    private var selectedIndex: Int = 0

    /**
     * Snapshot passed to the view: the filter, its position in artFilters and its locked flag at
     * the time of the call.
     */
    data class FilterSelection(val filter: ArtFilter, val position: Int, val locked: Boolean)

    fun attachView(filterView: FilterView) {
        this.view = filterView
    }

    /**
     * Upload and request callbacks still in flight after this keep running. Their view updates are
     * skipped, but loading dialogs and toasts are still shown and dismissed.
     */
    fun detachView() {
        this.view = null
    }

    /**
     * 保存当前选中滤镜的结果图片
     */
    fun saveSelected(context: Context) {
        // Returns quietly for an out-of-range index.
        if (selectedIndex !in artFilters.indices) return
        val artFilter = artFilters[selectedIndex]
        val result = artFilter.result
        // A selected filter with no result yet also returns quietly, with no message to the user.
        if (result != null) {
            // The loading dialog is dismissed in both callbacks. Success opens a confirmation
            // dialog, and failure shows a short toast instead.
            LoadingDialogHelper.show(StringDecoder.decode("0Iql0J+g1YqZ"))
            RemoteImageSaver.save(
                context,
                result.resultUrl,
                object : SaveCallback {
                    override fun onSuccess() {
                        LoadingDialogHelper.dismiss()
                        SaveSuccessDialog.show(context)
                    }

                    override fun onError(error: MediaSaveError) {
                        LoadingDialogHelper.dismiss()
                        ToastUtils.showShort(StringDecoder.decode("0Iql0J+g1JaF3IGd"))
                    }
                }
            )
        }
    }

    /**
     * 选中某个滤镜项，若尚无处理结果则上传图片并处理
     */
    fun selectFilter(context: Context, mediaInfo: LocalMedia, position: Int) {
        if (position !in artFilters.indices) return
        val filter = artFilters[position]
        // Locked filters and filters that already have a result are shown at once, and only an
        // unlocked filter without a result starts an upload. selectedIndex must be set before
        // uploadAndProcess, because that method captures it as the target index.
        if (!filter.locked && !filter.hasResult()) {
            LoadingDialogHelper.show()
            selectedIndex = position
            uploadAndProcess(context, mediaInfo)
        } else {
            view?.showSelection(FilterSelection(filter, position, filter.locked))
        }


        // Also records the selection for the immediate branch. Example: tapping 3 (no result)
        // starts an upload for 3. Tapping 5 (cached) then shows 5 and sets selectedIndex to 5.
        // When the upload for 3 finishes, its result is stored on filter 3 but not shown.
        selectedIndex = position
    }

    /**
     * 刷新全部数据
     */
    fun refreshView() {
        // Tabs are sent before filters. Nothing happens without an attached view.
        view?.showTabs(tabs)
        view?.showFilters(artFilters)
    }

    private fun uploadMedia(
        context: Context,
        mediaInfo: LocalMedia,
        callback: (String) -> Unit
    ) {
        // The remote path is the configured prefix followed by the media file name, so two files
        // with the same name map to the same remote path. The local realPath is the file actually
        // uploaded.
        OssUploader.upload(
            context = context,
            parameters = OssParameters().apply {
                ossFilePath = OssUploader.OssPathConfig.pathPrefix + mediaInfo.fileName
                contentType = OssUploader.OssPathConfig.folder
                path = mediaInfo.realPath
            }, object : OssUploadCallback {
                override fun onFailed() {
                    // Failure reaches the callback as an empty string rather than through a
                    // separate error path. uploadAndProcess detects it with isEmpty.
                    callback.invoke("")
                }

                override fun onSuccess(ossUrl: String) {
                    callback.invoke(ossUrl)
                }
            })
    }

    private fun uploadAndProcess(context: Context, mediaInfo: LocalMedia) {
        val index = selectedIndex
        uploadMedia(
            context,
            mediaInfo,
            { ossUrl ->
                if (ossUrl.isEmpty()) {
                    LoadingDialogHelper.dismiss()
                    // This is the same message the request's onError shows.
                    ToastUtils.showShort(StringDecoder.decode("0b2O0Y+k1I620Y2A"))
                    return@uploadMedia
                }
                // Uses selectedIndex as read when the upload started. selectFilter sets
                // selectedIndex to the tapped position before starting the upload, so the
                // result goes to the filter that was tapped for this upload.
                val filter = artFilters[index]
                // The request body carries the uploaded URL, a fixed value of 1 and the id of the
                // target filter.
                val json = JSONObject()
                json.put(StringDecoder.decode("XVhZUlc="), ossUrl)
                json.put(StringDecoder.decode("XVhZUldsSEJR"), 1)
                json.put(StringDecoder.decode("R0FBWVdsSEJR"), filter.id)
                val req = RequestSender2()
                req.sendSearch(json, object : RequestTypes.Callback2 {
                    override fun onSuccess(jsonObject: JSONObject?) {
                        LoadingDialogHelper.dismiss()
                        // 解析result并写入filter
                        val bean = jsonObject?.let {
                            GsonUtils.fromJson(
                                it.optString(StringDecoder.decode("UFRMVA==")),
                                ArtFilterResultBean::class.java
                            )
                        }
                        // Overwrites any earlier result on this filter. A null response gives a
                        // null bean, which is stored as is.
                        filter.result = bean

                        // Shown only while that filter is still the selection.
                        if (index == selectedIndex) view?.showSelection(
                            FilterSelection(
                                filter,
                                index,
                                filter.locked
                            )
                        )
                    }

                    override fun onError(jsonObject: JSONObject?) {
                        // Nothing is written to the filter and the view is not updated. Only the
                        // loading dialog is closed and a toast shown.
                        LoadingDialogHelper.dismiss()
                        ToastUtils.showShort(StringDecoder.decode("0b2O0Y+k1I620Y2A"))
                    }
                })
            }
        )
    }
}
