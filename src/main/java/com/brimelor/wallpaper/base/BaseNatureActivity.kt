/*
 * A generic base activity that builds its ViewBinding and ViewModel by reading the concrete
 * subclass's type arguments through reflection. Creation runs in order: lock orientation, set
 * content from the binding, call initView, apply the status bar, then call initListeners. Both
 * binding and viewModel are lazy, and binding is first touched by setContentView. Window focus
 * gains are passed to 解耦容器. Extra view models come from a separately held provider, and view
 * lookups are cached by id.
 */
package com.brimelor.wallpaper.base

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import java.lang.reflect.ParameterizedType
import unnamed.StringDecoder
import unnamed.解耦容器

abstract class BaseNatureActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    val binding: VB by lazy {
        // The cast needs the direct superclass to be this class with concrete type arguments, as
        // in class Main : BaseNatureActivity<MainBinding, MainVM>(). A subclass whose direct
        // parent is another non-generic subclass gets a plain Class here, and the cast throws.
        val type = javaClass.genericSuperclass as ParameterizedType
        // Index 0 is VB and index 1 is VM, matching the declaration order.
        val vbType = type.actualTypeArguments[0] as Class<VB>

        // The method name comes from StringDecoder, and the method takes a single LayoutInflater
        // parameter.
        val inflate = vbType.getDeclaredMethod(
            StringDecoder.decode("XVteWVNMVA=="), LayoutInflater::class.java
        )
        inflate.invoke(this, layoutInflater) as VB
    }

    val viewModel: VM by lazy {
        val type = javaClass.genericSuperclass as ParameterizedType
        val vmType = type.actualTypeArguments[1]

        // NewInstanceFactory builds the model through its no-argument constructor. The model is
        // stored in this activity's ViewModelStore.
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(vmType as Class<VM>)
    }

    private var viewModelProvider: ViewModelProvider? = null

    open fun <T : ViewModel> provideViewModel(modelClass: Class<T>): T {
        // The provider is created on the first call and reused on later calls.
        if (viewModelProvider == null) {
            viewModelProvider = ViewModelProvider(this)
        }
        return viewModelProvider!!.get(modelClass)
    }

    private fun applyStatusBar() {
        // 默认使用透明状态栏
        BarUtils.setStatusBarColor(this, getStatusBarColor())
        BarUtils.setStatusBarLightMode(this, isStatusBarLightMode())
    }

    open fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    /**
     * status bar text color: true for dark color, false for light color
     * */
    open fun isStatusBarLightMode():Boolean {
        return true
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Portrait is forced on every API level except 26. Any exception from setting the
            // orientation is swallowed so that creation continues.
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {//8.0
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        } catch (e: Exception) {
        }
        // First access of binding runs the reflective inflate. This must precede initView so that
        // views exist.
        setContentView(binding.root)
        initView(savedInstanceState)
        // Applied once per creation, after initView has run.
        applyStatusBar()
        initListeners()
    }
    abstract fun initView(savedInstanceState: Bundle?)

    open fun initListeners() {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) { // 是否具有焦点
            // Only focus gains are forwarded. Losing focus does nothing here.
            解耦容器.onWindowFocused(this)
        }
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    open fun findCachedView(@IdRes id: Int): View? {
        // Only non-null results are cached. Cached views stay until clearViewCache is called.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
    
    /**
     * 清除视图缓存，在需要时手动调用
     */
    open fun clearViewCache() {
        viewCache.clear()
    }
}
