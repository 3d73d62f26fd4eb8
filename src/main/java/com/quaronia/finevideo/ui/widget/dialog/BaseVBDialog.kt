/*
 * Base for dialogs whose content comes from a ViewBinding type given as the class's type argument.
 * The binding is created lazily by reflection on first access. onCreate sets its root as content,
 * sizes the window to full width and centres it, lets the subclass customise the views, then wires
 * optional commit and close buttons by fixed ids. Listeners and dismissOnClick are read at click
 * time, so they can be set at any point; the setters return nothing and cannot be chained.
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
import androidx.viewbinding.ViewBinding
import com.quaronia.finevideo.R
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackViewOnClick
import io.reactivex.functions.Consumer
import java.lang.reflect.ParameterizedType
import unnamed.UserManager

/**
 * 所有弹出框的基类
 */
abstract class BaseVBDialog<VB : ViewBinding>(
    protected open val activity: Activity
) : AppCompatDialog(activity) {

    /**
     * Reads the first type argument of the direct generic superclass and invokes that binding
     * class's static inflate(LayoutInflater); the receiver passed to invoke is ignored for a
     * static method. The concrete class must extend BaseVBDialog<SomeBinding> directly, otherwise
     * the cast to ParameterizedType or Class fails on first access.
     */
    val binding : VB by lazy {
        //反射viewBinding实例化
        (this::class.java.genericSuperclass as ParameterizedType).actualTypeArguments[0]
            .let { it->
                (it as Class<VB>).getDeclaredMethod("inflate",LayoutInflater::class.java)
                    .let { it.invoke(this,layoutInflater) as VB}
            }
    }

    private var resultCallback: Consumer<Boolean>? = null
    private var commitClickListener: View.OnClickListener? = null
    private var dismissOnClick = true

    /**
     * 隐藏dialog
     */
    fun dismissIfShowing() {
        if (isShowing && !activity.isFinishing && !activity.isDestroyed) {
            dismiss()
        }
    }

    /**
     * 显示dialog
     */
    fun showIfNotShowing() {
        if (!isShowing && !activity.isFinishing && !activity.isDestroyed
        ) {
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Touching binding here performs the reflective inflate if nothing has accessed it
        // earlier.
        setContentView(binding.root)

        setupWindow()
        // Runs before bindClickListeners, so listeners set here on the commit or close ids are
        // replaced.
        onContentViewCreated(binding.root)
        bindClickListeners()
        if (UserManager.isScreenshotBlocked()){
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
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
        wl.y = layoutId
        window.attributes = wl
    }

    protected fun bindClickListeners() {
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
     * 获取弹窗的布局id
     */
    @get:LayoutRes
    protected open val layoutId: Int
        get() {
            return 0
        }

    /**
     * 对已有视图层进行自定义操作
     */
    protected abstract fun onContentViewCreated(contentView: View)

    /**
     * 设置提交按钮的点击监听
     */
    fun setCommitClickListener(clickListener: View.OnClickListener) {
        commitClickListener = clickListener
    }

    fun getCommitClickListener(): View.OnClickListener? {
        return commitClickListener
    }

    fun updateCommitClickListener(clickListener: View.OnClickListener?) {
        commitClickListener = clickListener
    }

    fun setResultCallback(clickListener: Consumer<Boolean>) {
        resultCallback = clickListener
    }

    /**
     * With false, clicks only notify listeners, and the dialog stays open until it is dismissed
     * elsewhere.
     */
    fun setDismissOnClick(dismissOnClick: Boolean) {
        this.dismissOnClick = dismissOnClick
    }
}
