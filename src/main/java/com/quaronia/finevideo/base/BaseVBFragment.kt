package com.quaronia.finevideo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * A page with a view binding VB and a view model VM, both made from the subclass's type
 * arguments; initView runs once the view is created.
 */
abstract class BaseVBFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    private var binding: VB? = null
    private lateinit var viewModel: VM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val typeArguments = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        @Suppress("UNCHECKED_CAST")
        val created = (typeArguments[0] as Class<VB>)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        @Suppress("UNCHECKED_CAST")
        viewModel = ViewModelProvider(this).get(typeArguments[1] as Class<VM>)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** The binding, between onCreateView and onDestroyView. */
    fun getBinding(): VB = binding!!

    fun getViewModel(): VM = viewModel

    /** The view model of the hosting activity, shared by its pages. */
    fun <T : ViewModel> getActivityViewModel(type: Class<T>): T = ViewModelProvider(requireActivity()).get(type)

    abstract fun initView(savedInstanceState: Bundle?)
}
