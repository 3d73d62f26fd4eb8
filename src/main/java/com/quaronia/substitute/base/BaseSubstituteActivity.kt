package com.quaronia.substitute.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of the review-mode ("substitute") pages: inflates the page's binding (its static
 * inflate(LayoutInflater), found from the first type argument), shows it, then runs initView.
 * Written from its pages' calls (not in the first commit).
 */
abstract class BaseSubstituteActivity<VB : ViewBinding> : AppCompatActivity() {

    @Suppress("UNCHECKED_CAST")
    val mBinding: VB by lazy {
        var superclass = javaClass.genericSuperclass
        while (superclass !is ParameterizedType) superclass = (superclass as Class<*>).genericSuperclass
        val type = superclass.actualTypeArguments[0] as Class<VB>
        type.getMethod("inflate", android.view.LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }

    fun <VM : ViewModel> createViewModel(modelClass: Class<VM>): VM = ViewModelProvider(this)[modelClass]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView(savedInstanceState)
    }

    abstract fun initView(savedInstanceState: Bundle?)
}
