package com.quaronia.substitute.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A substitute page with a view model (the second type argument, made by the activity's default
 * factory) beside its binding; its set-up goes in onInitView. Written from its pages' calls (not in
 * the first commit).
 */
abstract class BaseSubstituteVBActivity<VB : ViewBinding, VM : ViewModel> : BaseSubstituteActivity<VB>() {

    val binding: VB get() = mBinding

    @Suppress("UNCHECKED_CAST")
    val viewModel: VM by lazy {
        val type = javaClass.genericSuperclass as ParameterizedType
        createViewModel(type.actualTypeArguments[1] as Class<VM>)
    }

    override fun initView(savedInstanceState: Bundle?) {
        onInitView(savedInstanceState)
    }

    open fun onInitView(savedInstanceState: Bundle?) {
    }
}
