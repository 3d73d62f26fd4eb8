/*
 * Base for dialogs that inflate a subclass layout in onCreate, size the window to full width and
 * centre it with a subclass y offset, and wire optional commit and close buttons by fixed ids.
 * Callers configure behaviour through chained setters before or after showing, because listeners
 * and dismissOnClick are read only at click time. showIfNotShowing and dismissIfShowing wrap show
 * and dismiss with checks on the host activity. The window is protected from capture when
 * UserManager reports that screenshots are blocked.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import com.quaronia.finevideo.R
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick
import io.reactivex.functions.Consumer
import unnamed.UserManager

/**
 * 所有弹出框的基类
 */
abstract class BaseDialog constructor(
    protected open val activity: Activity
) : AppCompatDialog(activity) {

    private var resultCallback: Consumer<Boolean>? = null
    private var commitClickListener: View.OnClickListener? = null
    private var dismissOnClick = true

    /**
     * 隐藏dialog
     */
    fun dismissIfShowing() {
        // Dismissal is skipped when the activity is finishing or destroyed, so the window of a
        // departing host is not touched.
        if (isShowing && !activity.isFinishing && !activity.isDestroyed) {
            dismiss()
        }
    }

    /**
     * 显示dialog
     */
    fun showIfNotShowing() {
        if (!isShowing
            && !activity.isFinishing && !activity.isDestroyed
        ) {
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A layoutId of 0 skips the whole setup: no content, window settings, subclass hook,
        // button wiring or secure flag.
        if (layoutId != 0) {
            val contentView = LayoutInflater.from(context).inflate(layoutId, null)
            setContentView(contentView)
            setupWindow()
            // The hook runs after the window is set up and before the buttons are wired, so a
            // listener that a subclass puts on dialog_commit_btn or dialog_close_btn here is
            // replaced by bindClickListeners.
            onContentViewCreated(contentView)
            bindClickListeners()
            if (UserManager.isScreenshotBlocked()){
                // FLAG_SECURE keeps the dialog window out of screenshots and screen recordings.
                window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
    }

    /**
     * 初始化 custom window参数
     */
    protected open fun setupWindow() {
        val window = window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val wl = window.attributes
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT //宽高可设置具体大小
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
        wl.gravity = Gravity.CENTER
        wl.y = yOffset
        window.attributes = wl
    }

    protected fun bindClickListeners() {
        // Both buttons are optional in a layout; when an id is missing, findViewById returns null
        // and that button is skipped.
        val confirmBtn = findViewById<View>(R.id.dialog_commit_btn)
        confirmBtn?.setOnClickListener(::onCommitClick)
        val cancelBtn = findViewById<View>(R.id.dialog_close_btn)
        cancelBtn?.setOnClickListener(::onCloseClick)
    }

    @SensorsDataTrackViewOnClick
    protected fun onCloseClick(v: View?) {
        // Closing reports true to the result callback before any dismissal.
        resultCallback?.accept(true)
        if (dismissOnClick) {
            dismissIfShowing()
        }
    }

    @SensorsDataTrackViewOnClick
    protected fun onCommitClick(v: View?) {
        commitClickListener?.onClick(v)
        if (dismissOnClick) {
            dismissIfShowing()
        }
    }

    /**
     * Added to the window's y in setupWindow; subclasses override it to shift the centred dialog,
     * and 0 leaves it in the middle.
     */
    protected open val yOffset: Int
        protected get() = 0

    /**
     * 获取弹窗的布局id
     */
    @get:LayoutRes
    protected abstract val layoutId: Int

    /**
     * 对已有视图层进行自定义操作
     */
    protected abstract fun onContentViewCreated(contentView: View)

    /**
     * 设置提交按钮的点击监听
     */
    fun setCommitClickListener(clickListener: View.OnClickListener): BaseDialog {
        commitClickListener = clickListener
        return this
    }

    fun getCommitClickListener(): View.OnClickListener? {
        return commitClickListener
    }

    fun updateCommitClickListener(clickListener: View.OnClickListener?) {
        commitClickListener = clickListener
    }

    fun setResultCallback(clickListener: Consumer<Boolean>): BaseDialog {
        resultCallback = clickListener
        return this
    }

    /**
     * With false, both buttons only notify their listeners, and the dialog stays open until it is
     * dismissed elsewhere.
     */
    fun setDismissOnClick(dismissOnClick: Boolean): BaseDialog {
        this.dismissOnClick = dismissOnClick
        return this
    }
}
