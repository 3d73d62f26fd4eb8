package com.dalritro.pipi.wallpaper.functions.art_filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.pphappy.show.shelf.widget.tablayoutmediator2.TabLayoutMediator2
import com.dalritro.pipi.wallpaper.R
import unnamed.ArtFilter
import unnamed.ColorHelper
import unnamed.FaceMediaPicker
import unnamed.FilterTab
import unnamed.FilterView
import unnamed.ImageLoader4
import unnamed.MediaPickCallback
import unnamed.StringDecoder

class ArtFilterExecAct : BaseActivity(), FilterView {
    companion object {
        // Lets the user pick an image, then opens this screen with it and the tab title to preselect
        fun start(context: Context, tabTitle: String) {
            if (context is Activity) {
                FaceMediaPicker.selectWithPermission(
                    context,
                    FaceMediaPicker.SelectParams(
                        fromPage = PageTag(
                            StringDecoder.decode("")
                        )
                    ),
                    object : MediaPickCallback {
                        override fun onPicked(media: LocalMedia) {
                            val intent = Intent(context, ArtFilterExecAct::class.java)
                            intent.putExtra(
                                StringDecoder.decode(""),
                                media
                            )
                            intent.putExtra(
                                StringDecoder.decode(""),
                                tabTitle
                            )
                            context.startActivity(intent)
                        }

                        override fun cancel() {
                        }
                    }
                )
            }
        }
    }

    private val filterAdapter = ArtFilterListAdapter()

    private val presenter: ArtFilterPresenter  by lazy {
        ArtFilterPresenter().also {
            it.attachView(this)
        }
    }
    private fun onFilterItemClick(
        act: ArtFilterExecAct,
        adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val localMedia = act.getLocalMedia() ?: return
        act.presenter.selectFilter(act, localMedia, position)
    }


    private fun onCloseClick(act: ArtFilterExecAct, view: View) {
        act.finish()
    }

    private fun onSaveClick(act: ArtFilterExecAct, view: View) {
        act.presenter.saveSelected(act)
    }

    private fun updateTabView(t: TabLayout.Tab, isSelected: Boolean) {
        val customView = t.customView ?: return
        customView.findViewById<TextView?>(R.id.tvTabItem)?.setTextColor(
            ColorHelper.parseColor(
                if (isSelected) StringDecoder.decode("") else StringDecoder.decode("")
            )
        )
        customView.findViewById<View?>(R.id.vTabItem)?.setVisibility(
            if (isSelected) View.VISIBLE else View.GONE
        )
    }

    private fun loadPreview() {
        try {
            val localMedia = getLocalMedia()
            val uri = Uri.parse(localMedia?.path)
            ImageLoader4.with(this)
                .load(uri)
                .into(findViewById<ImageView>(R.id.imgPreView))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun selectTab2(act: ArtFilterExecAct, selectedIndex: Int) {
        act.findViewById<TabLayout>(R.id.tlCategory)
            .selectTab(act.findViewById<TabLayout>(R.id.tlCategory).getTabAt(if (selectedIndex<0) 0 else selectedIndex))
    }

    private fun getLocalMedia(): LocalMedia? = localMediaLazy

    private val localMediaLazy: LocalMedia? by lazy {
        intent.getParcelableExtra<LocalMedia>(StringDecoder.decode(""))
    }

    override fun getLayoutId() = R.layout.act_art_filter

    override fun initWidgets() {
        super.initWidgets()
        filterAdapter.setOnItemClickListener { adapter, view, position ->
            onFilterItemClick(this, adapter, view, position)
        }
        findViewById<TabLayout>(R.id.tlCategory).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab ?: return
                updateTabView(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab ?: return
                updateTabView(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            onCloseClick(this, it)
        }

        findViewById<TextView>(R.id.btSave).setOnClickListener {
            onSaveClick(this, it)
        }

    }

    override fun initListeners() {
        super.initListeners()
        findViewById<RecyclerView>(R.id.rvFilter).layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        findViewById<RecyclerView>(R.id.rvFilter).adapter = filterAdapter
        loadPreview()
    }

    override fun initData() {
        super.initData()
        presenter.refreshView()
    }

    override fun showFilters(filters: List<ArtFilter>) {
        filterAdapter.setList(ArrayList<ArtFilter>().also {
            it.addAll(filters)
        })
    }

    override fun showSelection(selection: ArtFilterPresenter.FilterSelection) {
        if (selection.locked) {
            loadPreview()
        } else {
            ImageLoader4.with(this)
                .load(selection.filter.result?.resultUrl ?: "")
                .into(findViewById<ImageView>(R.id.imgPreView))
        }
        filterAdapter.selectedPosition = selection.position
        filterAdapter.notifyDataSetChanged()
    }

    override fun showTabs(tabs: List<FilterTab>) {
        TabLayoutMediator2(
            findViewById<TabLayout>(R.id.tlCategory),
            findViewById<RecyclerView>(R.id.rvFilter),
            tabs.size,
            null,
            0,
            false,
            object : TabLayoutMediator2.TabConfigurator {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int): IntArray {
                    val tabItem = tabs[position]
                    tab.customView = LayoutInflater.from(this@ArtFilterExecAct)
                        .inflate(R.layout.layout_art_filter_tab, null, false)
                    tab.customView?.findViewById<TextView>(R.id.tvTabItem)
                        ?.text =
                        tabItem.title()
                    updateTabView(tab, position == 0)
                    return intArrayOf(tabItem.tabWidth())
                }
            }).attach()
        // Preselect the tab whose title was passed in when starting the screen
        val selectedIndex = tabs
            .indexOfFirst {
                it.title() == intent.getStringExtra(StringDecoder.decode(""))
            }
        findViewById<TabLayout>(R.id.tlCategory).post { selectTab2(this, selectedIndex) }
    }


    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }
}
