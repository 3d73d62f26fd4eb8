/*
 * Runs an image-sticker editing screen: a tab strip of categories above a pager of image
 * fragments, plus an editing canvas that draws a sticker's layers and lets local images be added
 * or swapped in. An optional sticker arrives as JSON in the launch intent and is handed to a
 * lazily built presenter, which gets this activity as its listener; showCategories and
 * loadStickers are the view callbacks that build the tabs and draw the layers. Every category
 * fragment shares that one presenter, and tab selection is forwarded to it by index. Layer loads
 * are tagged with a request id so that only the newest load redraws the canvas, and confirming
 * resets the canvas before the root frame is passed to the presenter to be saved as a bitmap.
 */
package com.dalritro.pipi.wallpaper.functions.img_sticker

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.GsonUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brimelor.base.view.stickerview.ImageMattingView
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.ViewPagerFragmentAdapter
import com.brimelor.wallpaper.base.constants.Tag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.base.TaskError
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerBean
import com.dalritro.pipi.wallpaper.functions.img_sticker.bean.ImgStickerLayout
import com.dalritro.pipi.wallpaper.home.bean.CategoryBean
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout
import unnamed.ActivityTracker
import unnamed.ColorHelper
import unnamed.ImgStickerDetailView
import unnamed.StickerBitmapLoader
import unnamed.StickerElement
import unnamed.StringDecoder

class ImgStickerDetailAct : BaseActivity(), ImgStickerDetailView {

    companion object {
        /**
         * The sticker is serialized with Gson under the same decoded key that initViews reads
         * back; with a null sticker no extra is put, and the screen opens with nothing
         * preselected.
         */
        fun start(context: Context, sticker: ImgStickerBean? = null) {
            val intent = Intent(context, ImgStickerDetailAct::class.java)
            if (sticker != null) {
                intent.putExtra(StringDecoder.decode("R1BUUFFMVFZ9WVJrQVtbWldG"), GsonUtils.toJson(sticker))
            }
            context.startActivity(intent)
        }
    }

    /**
     * Built on first access, and registers this activity as its listener at that moment; onDestroy
     * calls clearListener to undo this.
     */
    private val presenter by lazy {
        ImgStickerDetailPresenter().apply {
            setPickerListener(this@ImgStickerDetailAct)
        }
    }

    override fun getLayoutId(): Int = R.layout.act_img_sticker_detail

    override fun initViews() {
        super.initViews()
        ActivityTracker.onActivityChanged(ActivityTracker.getInstance(), this)

        try {
            // A missing extra becomes an empty string and is skipped, and a parse failure is
            // caught and only printed, so in both cases selectedSticker stays unset and the screen
            // still opens.
            val jsonStr = intent.getStringExtra(StringDecoder.decode("R1BUUFFMVFZ9WVJrQVtbWldG")) ?: ""
            if (jsonStr.isNotEmpty()) {
                val imgSticker = GsonUtils.fromJson(jsonStr, ImgStickerBean::class.java)
                presenter.selectedSticker = imgSticker
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initWidgets() {
        super.initWidgets()
        findViewById<ImageView>(R.id.imgBack).setOnClickListener { finish() }
        // Of these canvas callbacks only the replace action does any work.
        findViewById<ImageMattingView>(R.id.imgMattingView)
            .setOnReplaceClickCallBack(object : ImageMattingView.OnReplaceClickListener {
                override fun onElementSelected(index: Int) {

                }

                override fun onReplaceClick() {
                    // Uses the IMG_STICKER scene, and on success swaps the bitmap of the canvas
                    // element that is currently selected rather than adding a new one; errors are
                    // ignored.
                    presenter.pickLocalMedia(this@ImgStickerDetailAct, ImgStickerDetailPresenter.SceneParams(FunctionScene.IMG_STICKER), object : ImgStickerDetailPresenter.BitmapCallback {
                        override fun onSuccess(bitmap: Bitmap) {
                            findViewById<ImageMattingView>(R.id.imgMattingView)
                                .setBitmap4CurSelectElement(bitmap)
                        }

                        override fun onError(err: TaskError) {

                        }
                    })

                }

                override fun onDeleteClick() {
                }

                override fun onTouchUp() {
                }

                override fun onTouchDown() {
                }
            })
        // Add picks an image to place as a new element, and confirm captures the composed canvas.
        findViewById<TextView>(R.id.tvAddImage).setOnClickListener { pickImage() }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener { setupStickerView() }
        findViewById<MinAbleTabLayout>(R.id.tbCategory).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab listener can receive a null tab, so it returns before styling or telling
                // the presenter.
                if (null == tab) {
                    return
                }
                styleTab(tab, true)
                // The tab position is the category index, matching the order in which
                // showCategories created the fragments.
                presenter.selectCategory(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (null == tab) {
                    return
                }
                styleTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun initListeners() {
        super.initListeners()
        findViewById<ViewPager2>(R.id.vpImage).adapter = adapter
        // Swiping is turned off, so pages change only through the tabs that the mediator links to
        // the pager; the offscreen limit keeps up to four pages on each side alive, so their
        // fragments are not recreated when tabs are switched.
        findViewById<ViewPager2>(R.id.vpImage).isUserInputEnabled = false
        findViewById<ViewPager2>(R.id.vpImage).offscreenPageLimit = 4
        findViewById<ImageMattingView>(R.id.imgMattingView).setNeedAutoUnSelect(false)
    }

    override fun initData() {
        super.initData()
        // Forces the lazy presenter to exist and starts the category load that ends in
        // showCategories.
        presenter.loadCategories()
    }

    private val adapter by lazy {
        ViewPagerFragmentAdapter(this)
    }

    /**
     * Builds one fragment per category in list order, giving each its category, its index as
     * sortType, and this activity's shared presenter.
     */
    override fun showCategories(categoryList: List<CategoryBean>) {
        val fragments = mutableListOf<Fragment>()
        for ((index, item) in categoryList.withIndex()) {
            fragments.add(ImgStickerImageFragment().apply {
                category = item
                sortType = index
                this.presenter = this@ImgStickerDetailAct.presenter
            })
        }

        // The mediator builds tabs from the adapter's item count, so it is attached before the
        // fragments are set and the later notifyDataSetChanged makes it rebuild the tabs;
        // configureTab then labels each one.
        TabLayoutMediator(findViewById<MinAbleTabLayout>(R.id.tbCategory), findViewById<ViewPager2>(R.id.vpImage)) { tab, pos ->
            configureTab(categoryList, tab, pos)
        }.attach()
        adapter.setFragments(fragments).notifyDataSetChanged()
    }

    /**
     * Holds the id of the newest layer load; results carrying any other id are dropped.
     */
    private var requestId: String = ""

    fun setRequestId(requestId:String){
        this.requestId=requestId
    }

    fun getRequestId():String{
        return this.requestId
    }

    override fun loadStickers(
        categoryBean: CategoryBean,
        imgStickerBean: ImgStickerBean
    ) {
        // The id is the current time in milliseconds, so a later call replaces it and any earlier
        // load still in flight becomes stale.
        val requestIdLocal = System.currentTimeMillis().toString()
        requestId=requestIdLocal
        StickerBitmapLoader(this, imgStickerBean,requestIdLocal)
            .loadBitmaps(object : StickerBitmapLoader.LoadCallback {
                override fun onResult(layout: List<ImgStickerLayout>,requestId:String) {
                    // Compares against the activity field, not the local, so a result from an
                    // older load is discarded without touching the views.
                    if (requestId != this@ImgStickerDetailAct.requestId) {
                        return
                    }
                    Tag.log(requestId + StringDecoder.decode("FN2Mgdejj9qBsNOCpde/t9eQs9CWudSXpN2IuNOxktqZvURdUULQm4zfjJw="))
                    // Stays false until the first sticker layer is drawn; a background layer that
                    // comes after a sticker goes to the canvas foreground instead of the
                    // background frame.
                    var alreadySetBgImg = false
                    // Both the canvas elements and the background frame are cleared first, so
                    // layers from a previous sticker do not pile up.
                    findViewById<ImageMattingView>(R.id.imgMattingView).clearElements()
                    findViewById<FrameLayout>(R.id.flBackground).removeAllViews()
                    for (element in layout) {
                        when (element.getType()) {
                            1 -> { // 背景图层
                                val imageView = ImageView(this@ImgStickerDetailAct)
                                imageView.layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                                // For example, with layers [1, 2, 1] the first image joins
                                // flBackground, the sticker is added, and the last bitmap becomes
                                // the canvas foreground; that ImageView is filled but never
                                // attached.
                                if (alreadySetBgImg) {
                                    findViewById<ImageMattingView>(R.id.imgMattingView).setForegroundBitmap(element.getBitmap())
                                } else {
                                    findViewById<FrameLayout>(R.id.flBackground).addView(imageView)
                                }
                                imageView.setImageBitmap(element.getBitmap())
                            }

                            2 -> { // 贴纸图层
                                // The current element is cleared before each sticker is added, and
                                // every sticker layer becomes its own element.
                                findViewById<ImageMattingView>(R.id.imgMattingView).clearCurrentElement()
                                val stickerElement = StickerElement(
                                    this@ImgStickerDetailAct,
                                    element.getBitmap(),
                                    50f,
                                    50f,
                                    false
                                )
                                findViewById<ImageMattingView>(R.id.imgMattingView).addElement(
                                    stickerElement,
                                    true
                                )
                                alreadySetBgImg = true
                            }

                            else -> {}
                        }
                    }
                }
            })
    }


    /**
     * 选择图片拼接
     */
    private fun pickImage() {
        // Uses default scene parameters, and on success adds the picked bitmap as a new element
        // with the same arguments as a loaded sticker layer; errors are ignored.
        presenter.pickLocalMedia(this,ImgStickerDetailPresenter.SceneParams(),object : ImgStickerDetailPresenter.BitmapCallback{
            override fun onSuccess(bitmap: Bitmap) {
                val stickerElement = StickerElement(
                    this@ImgStickerDetailAct,
                    bitmap,
                    50f,
                    50f,
                    false
                )
                findViewById<ImageMattingView>(R.id.imgMattingView).addElement(
                    stickerElement,
                    true
                )
            }

            override fun onError(err: TaskError) {

            }
        })

    }

    private fun setupStickerView() {
        // The canvas is reset before the root frame is handed over, so the saved bitmap shows it
        // after the reset.
        findViewById<ImageMattingView>(R.id.imgMattingView).resetView()
        val rootLayout = findViewById<FrameLayout>(R.id.flStickerRoot)
        presenter.saveViewBitmap(this, rootLayout)
    }

    private fun configureTab(
        categoryList: List<CategoryBean>,
        tab: TabLayout.Tab,
        pos: Int
    ) {
        // Guards against the adapter reporting more pages than there are categories, leaving such
        // a tab without a custom view.
        if (pos >= categoryList.size) {
            return
        }
        val tabItemView: View? =
            LayoutInflater.from(this).inflate(R.layout.layout_img_sticker_category_tab, null)
                ?.apply {
                    this.findViewById<TextView>(R.id.tvTabItem)?.apply {
                        text = categoryList[pos].categoryName
                    }
                    tag = pos
                }
        tab.setCustomView(tabItemView)
        // Only position 0 starts out highlighted, matching the pager's initial page.
        styleTab(tab, pos == 0)
    }

    private fun styleTab(tab: TabLayout.Tab, selected: Boolean) {
        // Tabs without a custom view, such as those skipped in configureTab, are left unstyled.
        val customView = tab.customView ?: return
        customView.findViewById<TextView>(R.id.tvTabItem).setTextColor(
            if (selected) {
                // selected
                ColorHelper.parseColor(StringDecoder.decode("F3N+dgQPAA=="))
            } else {
                ColorHelper.parseColor(StringDecoder.decode("FwwBc3R+d3Ry"))
            }
        )
        // INVISIBLE rather than GONE, so the indicator keeps its space and the tab does not change
        // size when selection moves.
        customView.findViewById<View>(R.id.vTabItem).visibility =
            if (selected) View.VISIBLE else View.INVISIBLE
    }

    override fun onPageChanged(position: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this activity from the presenter so that callbacks arriving after destruction
        // do not reach it.
        presenter.clearListener()
    }

}
