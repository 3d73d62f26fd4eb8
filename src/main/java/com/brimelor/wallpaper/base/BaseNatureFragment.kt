package com.brimelor.wallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * Fragment base of the nature pages: the subclass inflates its binding, then initView and initData
 * run once the view is created.
 */
abstract class BaseNatureFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    private var _binding: VB? = null
    val binding: VB get() = _binding!!

    val viewModel: VM by lazy {
        val type = javaClass.genericSuperclass as java.lang.reflect.ParameterizedType
        // NewInstanceFactory needs VM to have a public no-arg constructor; scoped to this fragment.
        androidx.lifecycle.ViewModelProvider(this, androidx.lifecycle.ViewModelProvider.NewInstanceFactory())
            .get(type.actualTypeArguments[1] as Class<VM>)
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
