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
 * arguments: onCreate inflates VB as the content view, then runs initStatusBar, initView,
 * initObserver and initListener in that order.
 */
abstract class BaseVBActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    lateinit var binding: VB
        private set

    lateinit var viewModel: VM
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val typeArguments = findTypeArguments()
        @Suppress("UNCHECKED_CAST")
        binding = (typeArguments[0] as Class<VB>)
            .getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this).get(typeArguments[1] as Class<VM>)
        setContentView(binding.root)
        initStatusBar()
        initView()
        initObserver()
        initListener()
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

    open fun initView() {}

    open fun initObserver() {}

    open fun initListener() {}
}
