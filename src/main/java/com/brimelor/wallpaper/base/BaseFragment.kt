/*
 * A base fragment that inflates a subclass layout and runs setup hooks, using viewCreated to
 * separate per-view work from one-time work. initView and bindEvents run on every view creation.
 * onFirstVisible, initOnce and loadData run only on the first, because the flag lives on the
 * fragment instance and outlives its view. View lookups are cached and cleared when the view is
 * destroyed.
 */
package com.brimelor.wallpaper.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.brimelor.wallpaper.base.constants.Tag
import unnamed.StringDecoder

abstract class BaseFragment : Fragment() {

    var pendingLoad = false
    var viewCreated = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return LayoutInflater.from(context)
            .inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Runs before initView, so subclass view setup has not happened yet at this point.
        if (!viewCreated) onFirstVisible()
        initView()
        bindEvents()
        if (!viewCreated) {
            initOnce()
            loadData()
        }

        // Set only after all hooks, so both first-time checks above see false on the first pass.
        // When the view is recreated on the same instance, they see true and are skipped.
        viewCreated = true
    }

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun initView() {}
    open fun bindEvents() {}

    open fun loadData() {}

    open fun initOnce() {}

    open fun onFirstVisible() {}
    open fun lazyLoad() {}
    open fun onResumeLoad() {}
    open fun notifyRefresh() {}

    
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    
    open fun findCachedView(@IdRes id: Int): View? {
        // Returns null before onCreateView and after onDestroyView because view is null then, and
        // nothing is cached.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }
    
    /**
     * 清除视图缓存，在需要时手动调用
     */
    open fun clearViewCache() {
        viewCache.clear()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the cache from holding views of the destroyed hierarchy, so a recreated view is
        // searched afresh.
        clearViewCache()
    }

    open fun logUnimplemented() {
        // Logs a decoded prefix followed by the runtime subclass's simple name.
        Tag.log(StringDecoder.decode("0ryf3ZO0V0BVU1hdW0bdu5LciYjdrojdn6jQibjdjI3doLjTrrHdvYXep4IUFNCFptexvNWhuNyllwgY") + javaClass.simpleName)
    }
}
