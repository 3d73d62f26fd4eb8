package com.quaronia.finevideo.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A screen with a view binding VB and a view model VM, both made from the subclass's type
 * arguments (each made on first use): onCreate sets VB as the content view, then runs initStatusBar,
 * initImmersionBar, initView, initObserver, initListener and initData in that order.
 */
abstract class BaseVBActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    /** Made on first use, so a subclass may use it before calling super.onCreate. */
    @Suppress("UNCHECKED_CAST")
    val binding: VB by lazy {
        (findTypeArguments()[0] as Class<VB>)
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }

    /** Made on first use, so a subclass may use it before calling super.onCreate. */
    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy {
        ViewModelProvider(this).get(findTypeArguments()[1] as Class<VM>)
    }

    /** [binding] and [viewModel] by the getters that Kotlin pages call. */
    @JvmName("bindingOf") fun getBinding(): VB = binding

    @JvmName("viewModelOf") fun getViewModel(): VM = viewModel

    /** [binding] and [viewModel] by the names some pages use. */
    val mBinding: VB get() = binding

    val mViewModel: VM get() = viewModel

    val viewBinding: VB get() = binding

    /** What the back key does; by default what it does on any page. */
    open fun handleBack() = super.onBackPressed()

    override fun onBackPressed() = handleBack()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initStatusBar()
        initImmersionBar()
        initView()
        initObserver()
        initListener()
        initListeners()
        bindListeners()
        initData()
        binding.root.post { onAfterLayout() }
    }

    /** The type arguments given to BaseVBActivity by the nearest subclass that gives them. */
    private fun findTypeArguments(): Array<java.lang.reflect.Type> {
        var type: Class<*> = javaClass
        while (true) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType && superType.rawType == BaseVBActivity::class.java) {
                return superType.actualTypeArguments
            }
            type = type.superclass
        }
    }

    open fun initStatusBar() {}

    open fun initImmersionBar() {}

    open fun initView() {}

    open fun initObserver() {}

    open fun initListener() {}

    open fun initData() {}

    open fun initListeners() {}

    open fun bindListeners() {}

    /** Closes the page. */
    open fun closePage() = finish()

    /** Runs once the content view has been laid out. */
    open fun onAfterLayout() {}

    override fun onResume() {
        super.onResume()
        reportPageShow()
    }

    /** Reports that the screen is shown, each time it comes to the front. */
    open fun reportPageShow() {}
}
