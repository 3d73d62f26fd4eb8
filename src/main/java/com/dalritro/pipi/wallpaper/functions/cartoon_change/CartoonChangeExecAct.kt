/*
 * Runs the cartoon change screen as a view for CartoonChangeExecPresenter. The activity forwards
 * user actions to the presenter and receives results through the CartoonChangeExecView callbacks.
 * The presenter is attached in initViews and asked for the style list in initData. Tapping a style
 * shows loading and asks the presenter to apply that style to the picked media. onCartoonSelected
 * then shows either the original image or the result URL. Saving is delegated to the presenter,
 * which is detached in onDestroy.
 */
package com.dalritro.pipi.wallpaper.functions.cartoon_change

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseActivity
import com.dalritro.pipi.wallpaper.R
import unnamed.CartoonChangeExecView
import unnamed.ImageLoader4
import unnamed.LoadingDialogHelper
import unnamed.StringDecoder

class CartoonChangeExecAct : BaseActivity(), CartoonChangeExecView {
    /**
     * The read is lazy because the activity's intent is not yet set at construction time. The key
     * must match the one written in launcher.start.
     */
    private val mediaLazy = lazy { intent.getParcelableExtra<LocalMedia>(StringDecoder.decode("eFpbVF51VFZdVQ==")) }
    /**
     * This is null when the activity was started without the media extra.
     */
    private val localMedia get() = mediaLazy.value

    private val adapter = CartoonListAdapter()
    private val presenter = CartoonChangeExecPresenter()

    override fun getLayoutId(): Int = R.layout.act_cartoon_change_execute

    override fun initData() {
        super.initData()
        presenter.showCartoonList()
    }

    override fun initWidgets() {
        super.initWidgets()
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(::onCloseClick)
        findViewById<TextView>(R.id.btSave).setOnClickListener(::onSaveClick)
        adapter.setOnItemClickListener { _, _, position ->
            val localMedia = localMedia ?: return@setOnItemClickListener
            // The loading shown here is hidden again by onCartoonSelected or by status code 100 in
            // onStatusCode.
            LoadingDialogHelper.showLoading()
            presenter.selectCartoon(this, localMedia, position)
        }
    }

    private fun onSaveClick(view: View) {
        presenter.saveResult(this)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    override fun initViews() {
        super.initViews()
        presenter.attachView(this)
        findViewById<RecyclerView>(R.id.cartoonList).run {
            layoutManager = LinearLayoutManager(this@CartoonChangeExecAct, RecyclerView.HORIZONTAL, false)
            adapter = this@CartoonChangeExecAct.adapter
        }
        loadPreview()
    }

    private fun loadPreview() {
        // Uri.parse throws on a null path, so missing media ends here with only a printed stack
        // trace.
        try {
            ImageLoader4.with(this).load(
                    Uri.parse(localMedia?.path))
                    .into(findViewById<ImageView>(R.id.imgPreView))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCartoonListLoaded(list: ArrayList<CartoonChangeBean>) {
        adapter.setList(list)
    }

    override fun onCartoonSelected(bean: CartoonChangeBean, position: Int, isLocal: Boolean) {
        LoadingDialogHelper.hideLoading()
        // When isLocal is true, the original picked image is restored. Otherwise the style's
        // result URL is loaded, with an empty string used when result is null.
        if (isLocal) loadPreview() else
        ImageLoader4.with(this).load(bean.result?.resultUrl ?: "").into(findViewById<ImageView>(R.id.imgPreView))
        adapter.selectedPosition = position
        // notifyDataSetChanged rebinds every row, so both the old and the new selected positions
        // are redrawn.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This releases the view that was attached in initViews.
        presenter.detachView()
    }

    override fun onStatusCode(code: Int) {
        // Only code 100 is handled: it closes the loading dialog and shows a short toast. All
        // other codes are ignored.
        if(code==100){
            LoadingDialogHelper.hideLoading()
            ToastUtils.showShort(StringDecoder.decode("0b2O0Y+k1I620Y2A"))
        }
    }

    companion object launcher {
        fun start(context: Context, localMedia: LocalMedia) {
            context.startActivity(Intent(context, CartoonChangeExecAct::class.java).apply {
                // This key and the one read in mediaLazy must stay identical, or localMedia reads
                // as null.
                putExtra(StringDecoder.decode("eFpbVF51VFZdVQ=="), localMedia)
            })
        }
    }
}
