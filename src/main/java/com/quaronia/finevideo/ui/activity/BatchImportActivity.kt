package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.common.MediaGridInset
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import com.quaronia.finevideo.mvp.presenter.ImageLoadPresenter
import com.quaronia.finevideo.ui.widget.SpacesItemDecoration
import kotlinx.android.synthetic.main.activity_batch_import.*
import unnamed.ColorHelper
import unnamed.CreationTracker
import unnamed.DensityUtil
import unnamed.FolderAdapter
import unnamed.ImageLoader
import unnamed.Logger
import unnamed.PermissionRequester
import unnamed.ResultListener
import unnamed.StatusBarHelper
import unnamed.StringDecoder

class BatchImportActivity : BaseActivity(), ResultListener.ResultCallback,AdapterView.OnItemClickListener {
    companion object {
        private const val TAG = "BatchImportActivity"
    }

    //文件夹列表
    lateinit var folders:ArrayList<LocalFolder>

    var folderPopup:ListPopupWindow? = null

    var itemWidth = 0

    val imagePresenter = ImageLoadPresenter()

    lateinit var coverAdapter:BaseQuickAdapter<LocalFile,BaseViewHolder>

    lateinit var selectedAdapter:BaseItemDraggableAdapter<LocalFile,BaseViewHolder>

    var maxSelectCount = 4

    override fun onPageCreated(savedInstanceState: Bundle?) {
        imagePresenter.attachView(this)
        //设置最大可选图片数
        maxSelectCount = intent.getIntExtra(StringDecoder.decode("", ""), 4)
        itemWidth = ScreenUtils.getScreenWidth()/4

        tv_tips.text =  String.format(getString(R.string.text_image_select_tip), 0,maxSelectCount)

        val coverList = ArrayList<LocalFile>()
        //封面列表
        coverAdapter = object : BaseItemDraggableAdapter<LocalFile, BaseViewHolder>(R.layout.layout_cover_list_item, coverList) {
            override fun convert(helper: BaseViewHolder, item: LocalFile) {
                ImageLoader.load(mContext,R.color.color_d9d9,item.path,null,helper.getView<ImageView>(R.id.iv_album_cover))
                helper.addOnClickListener(R.id.iv_album_cover)
            }
            override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
                val view = mLayoutInflater.inflate(layoutResId, parent, false)
                view.layoutParams.height = itemWidth
                view.layoutParams.width = itemWidth
                return view
            }
        }

        rv_list.layoutManager = GridLayoutManager(this,4)
        rv_list.addItemDecoration(
            MediaGridInset(4, this@BatchImportActivity.resources!!.getDimensionPixelSize(R.dimen.dist_2), false)
        )
        rv_list.adapter = coverAdapter

        coverAdapter.setOnItemChildClickListener { adapter, view, position ->
            if(selectedAdapter.itemCount<maxSelectCount){
                selectedAdapter.addData(adapter.getItem(position) as LocalFile)
                //滚动到底部
                StatusBarHelper.scrollToItem(selectedAdapter.itemCount-1, rv_bottom_list)
                tv_tips.text =  String.format(getString(R.string.text_image_select_tip), selectedAdapter.itemCount,maxSelectCount)
            }else{
                ToastUtils.showShort(StringDecoder.decode("", "") + maxSelectCount +"张")
            }
        }

        val selectedList = ArrayList<LocalFile>()
        //底部选择list
        selectedAdapter = object :BaseItemDraggableAdapter<LocalFile,BaseViewHolder>(R.layout.item_feedback_img,selectedList){
            override fun convert(helper: BaseViewHolder, item: LocalFile?) {
                helper.addOnClickListener(R.id.iv_delete)
                ImageLoader.load(mContext,R.color.color_d9d9,item!!.path,null,helper.getView<ImageView>(R.id.iv_img))
            }

            override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
                val view = mLayoutInflater.inflate(layoutResId, parent, false)
                val layoutParams: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
                layoutParams.width = DensityUtil.dpToPx(65f)
                layoutParams.height = layoutParams.width
                return view
            }
        }
        selectedAdapter.setOnItemChildClickListener { adapter, view, position ->
            selectedAdapter.removeAt(position)
            tv_tips.text =  String.format(getString(R.string.text_image_select_tip), selectedAdapter.itemCount,maxSelectCount)
        }

        rv_bottom_list.layoutManager = LinearLayoutManager(this@BatchImportActivity,LinearLayoutManager.HORIZONTAL,false)
        rv_bottom_list.addItemDecoration(SpacesItemDecoration(12))
        selectedAdapter.bindToRecyclerView(rv_bottom_list)
        //启用拖拽
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(selectedAdapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(rv_bottom_list)

        selectedAdapter.enableDragItem(itemTouchHelper,R.id.fl_feedback_img,true)
        selectedAdapter.setOnItemDragListener(null)


        tv_filepath.setOnClickListener {
            folderPopup?.let {
                if(!it.isShowing){
                    it.show()
                    StatusBarHelper.setArrowIcon(this@BatchImportActivity,R.mipmap.ic_up,tv_filepath)
                }else{
                    it.dismiss()
                }
            }
        }

        iv_back.setOnClickListener {
            finish()
        }

        tv_commit.setOnClickListener {
            if(selectedAdapter.itemCount==0)return@setOnClickListener
            val intent = Intent()
            val array = ArrayList<String>()
            selectedAdapter.data.forEach {
                array.add(it.path)
            }
            intent.putStringArrayListExtra(StringDecoder.decode("", ""),array)
            setResult(RESULT_OK,intent)
            CreationTracker.track(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
            finish()
        }
        //权限申请
        PermissionRequester.requestPermissions(this@BatchImportActivity,listOf(StringDecoder.decode("", "")),StringDecoder.decode("", ""),
            { imagePresenter.loadImages(false) },
            {}, true)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(false)
            .statusBarColorInt(ColorHelper.parseColor(StringDecoder.decode("", "")))
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * 选择文件夹列表
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        Logger.d(TAG, StringDecoder.decode("", "") + folders[position])
        val selectedFolder = folders[position]
        tv_filepath.text = selectedFolder.name
        coverAdapter.setNewInstance(selectedFolder.localFiles.toMutableList())
        folderPopup?.dismiss()
        CreationTracker.track(StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""))
    }

    override fun <T> onFoldersLoaded(type: Int, result: T) {
        if(1 == type){
            folders = result as ArrayList<LocalFolder>
            showFolderPopup()
        }

    }

    override fun goBack() {
        folderPopup?.let {
            if(it.isShowing){
                it.dismiss()
            }
        }
        super.goBack()
    }



    fun showFolderPopup(){
        folderPopup = ListPopupWindow(this)
        folderPopup!!.isModal = true
        folderPopup?.apply {

            //设置弹层宽、高
            setContentWidth(resources?.displayMetrics!!.widthPixels)
            height = ll_bottom_layout.top - DensityUtil.dpToPx(50f)
            val folderAdapter = FolderAdapter(this@BatchImportActivity,folders)
            setAdapter(folderAdapter)
            //设置对齐方式
            anchorView = tv_filepath
            animationStyle = R.style.PopupAnimation

            //设置背景色
            setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@BatchImportActivity,R.color.white)))
            setOnItemClickListener(this@BatchImportActivity)

            setOnDismissListener {
                StatusBarHelper.setArrowIcon(this@BatchImportActivity,R.mipmap.ic_down,tv_filepath)
            }

            coverAdapter.setNewInstance(folderAdapter.selectedFolder?.localFiles?.toMutableList())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_batch_import
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_batch_import)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_batch_import)
    }

    fun getSensorExtra(): String? {
        return null
    }
}
