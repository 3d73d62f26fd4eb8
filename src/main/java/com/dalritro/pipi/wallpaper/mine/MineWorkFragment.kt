/*
 * Shows the user's saved works in a three-column grid and loads them twelve at a time through
 * MineWorkPresenter. The presenter answers through the MineWorkView callbacks showWorks,
 * onDeleteResult and resetToFirstPage. The page field is shared state: loadData requests it,
 * showWorks advances it only after a full page, and resetToFirstPage sets it back to 1. Deleting
 * goes from the debounced delete button through a confirm dialog to the presenter, and the button
 * stays disabled until a result or a reset enables it again.
 */
package com.dalritro.pipi.wallpaper.mine

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.fragment.MainFragment
import com.dalritro.pipi.wallpaper.mine.adapter.MineWorkAdapter
import com.dalritro.pipi.wallpaper.mine.bean.MineWorkBeanWrapper
import com.dalritro.pipi.wallpaper.mine.dialog.MineWorkDeleteDialog
import kotlinx.android.synthetic.main.fragment_mine_work.*
import org.greenrobot.eventbus.EventBus
import unnamed.Callback2
import unnamed.EventTracker4
import unnamed.MineWorkPresenter
import unnamed.MineWorkView
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder
import unnamed.TabSwitchEvent
import unnamed.TipStrings

/**
 * 我的作品fragment
 */
class MineWorkFragment : BaseFragment(),MineWorkView {

    /**
     * The setter passes each new scene to the adapter. The scene also chooses the tip string in
     * loadData and the scene name sent with tracking.
     */
    var scene = FunctionScene.UNKNOWN
        set(value) {
            field = value
            adapter.setScene(value)
        }
    private val adapter = MineWorkAdapter()
    /**
     * Created on first use, so the presenter is only built once loading or deleting begins.
     */
    private val presenter by lazy { MineWorkPresenter(this) }
    /**
     * The next page to request, starting at 1. Only showWorks and resetToFirstPage change it.
     */
    private var page = 1
    private val pageSize = 12

    fun isDeleteMode(): Boolean {
        return adapter.isDeleteMode
    }

    /**
     * Passing true takes the adapter out of delete mode and hides tvDelete; passing false turns
     * delete mode on and shows tvDelete.
     */
    fun setDeleteMode(boolean: Boolean) {
        if (boolean) {
            adapter.updateDeleteMode(false)
            tvDelete.visibility = View.GONE
        } else {
            adapter.updateDeleteMode(true)
            tvDelete.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_mine_work

    override fun initView() {
        // Three columns, so one page of 12 works fills four rows.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        rvWork.layoutManager = layoutManager
        rvWork.adapter = adapter
    }

    override fun lazyLoad() {
        super.lazyLoad()
        EventTracker4.track(
            StringDecoder.decode("WVBnRVNfVA=="),
            EventTracker4.buildParams(
                StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                StringDecoder.decode("0r2p0qi81Y+o0aa5"),
                actionName = StringDecoder.decode("0q6l0Lex"),
                sceneName = SceneMapper.getPageName(scene)
            )
        )
    }

    override fun loadData() {
        super.loadData()
        // The face change scene gets its own tip string, and every other scene gets the default
        // one.
        presenter.fetchMineWorks(if (scene == FunctionScene.IMG_FACE_CHANGE) TipStrings.Tips.faceChangeTip else TipStrings.Tips.defaultTip, page, pageSize)
    }

    override fun showWorks(works: ArrayList<MineWorkBeanWrapper>) {
        // Page 1 replaces the list and shows the empty view only when there are no works; later
        // pages are appended.
        if (page == 1) {
            clEmpty.visibility = if (works.isEmpty()) View.VISIBLE else View.GONE
            adapter.setList(works)
        } else {
            adapter.addData(works)
        }
        // A full page means more may exist. For example, 12 results move page from 1 to 2 for the
        // next load, while 5 results end load-more and leave page as it was.
        if (works.size >= pageSize) {
            adapter.loadMoreModule.loadMoreComplete()
            page++
        } else {
            adapter.loadMoreModule.loadMoreEnd()
        }
    }

    override fun initOnce() {
        tvEmpty.setOnClickListener {
            EventTracker4.track(
                StringDecoder.decode("WVBnRVNfVA=="),
                EventTracker4.buildParams(
                    StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                    StringDecoder.decode("0r2p0qi81Y+o0aa5"),
                    StringDecoder.decode("0Ym40JWz1LqC0Iik"),
                    StringDecoder.decode("07eB0LWD"),
                    sceneName = SceneMapper.getPageName(scene)
                )
            )
            EventBus.getDefault().post(TabSwitchEvent(MainFragment::class.java.name, scene))
            requireActivity().finish()
        }
        // Debounced at 500 ms, so quick repeated taps open only one dialog.
        ClickUtils.applySingleDebouncing(tvDelete, 500L) {
            EventTracker4.track(
                StringDecoder.decode("WVBnRVNfVA=="),
                EventTracker4.buildParams(
                    StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"),
                    StringDecoder.decode("0r2p0qi81Y+o0aa5"),
                    StringDecoder.decode("05SW3Zyc1LqU3ayc"),
                    StringDecoder.decode("07eB0LWD"),
                    sceneName = SceneMapper.getPageName(scene)
                )
            )
            val selectedData = adapter.getSelectedWorks()
            // With nothing selected the event is still tracked, but no dialog opens.
            if (selectedData.isEmpty()) return@applySingleDebouncing
            val dialog = MineWorkDeleteDialog(
                requireContext(),
                PageTag(StringDecoder.decode("0r2p0qi81Y+o0aa5")),
                object : Callback2<Int> {
                    override fun call(confirmCode: Int) {
                        when (confirmCode) {
                            // Only code 0 starts the delete. Disabling the button blocks a second
                            // submit until onDeleteResult code 200 or resetToFirstPage enables it
                            // again.
                            0 -> {
                                tvDelete.isEnabled = false
                                presenter.uploadMineWorks(selectedData)
                            }

                            else -> {}
                        }
                    }
                })
            PopupBuilder.Builder(requireContext())
                .asCustom(dialog)
                .show()
        }
        // Load-more only calls loadData, which requests whatever page currently holds.
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun onDeleteResult(isSuccess: Int) {
        // 视图已销毁时不再处理
        if (view == null)
            return

        // This toast is shown for every result code, before the code-specific handling below.
        ToastUtils.showShort(StringDecoder.decode("3JqP04O61Y+o0aa50Lqv2ZOc0ZGJ3YadHRLcm4Lfnb/dobzds7jQmqc="))
        when (isSuccess) {
            100 -> {
                // 第一页时显示空状态
                if (page == 1) {
                    clEmpty.visibility = View.VISIBLE
                }
            }
            200 -> {
                tvDelete.isEnabled = true
                ToastUtils.showShort(StringDecoder.decode("0b2Y3Kuc1JaF3IGd2o602Z2D05210KK22LW53Jqt"))
            }
        }
    }

    override fun onFirstVisible() {
        // Sets the load-more prefetch distance to one page size.
        adapter.loadMoreModule.preLoadNumber = pageSize
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun resetToFirstPage() {
        tvDelete.isEnabled = true
        // Going back to page 1 makes showWorks replace the list instead of appending to it.
        page = 1
        loadData()
    }
}
