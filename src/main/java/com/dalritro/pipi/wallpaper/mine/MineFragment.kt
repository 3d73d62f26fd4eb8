package com.dalritro.pipi.wallpaper.mine

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.brimelor.base.message.DevicesLoginMessage
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.expand.setThrottleClickListener
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import java.util.Locale
import kotlinx.android.synthetic.main.layout_fragment_mine.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppInitializer
import unnamed.AppState
import unnamed.Closeable
import unnamed.EventTracker4
import unnamed.MinePictureChangeEvent
import unnamed.SettingsNavigator
import unnamed.StringDecoder
import unnamed.VipDialogHelper

class MineFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.layout_fragment_mine

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 注册EventBus
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        super.initView()
        minePicList.setConfig(
            MinePictureListView.Config(
                MinePictureListView.SceneMode.MINE,
                FunctionScene.UNKNOWN
            )
        )
        // The decoded format string receives the app name as its single argument.
        tv_vip_card_title.text = String.format(Locale.CHINA, StringDecoder.decode("EUbciajdoKo="), AppUtils.getAppName())
        updateVipState()

        // 设置消息图标
        setupMessageIcon()
    }

    override fun bindEvents() {
        super.bindEvents()
        /** 『我的作品』 */
        clMineWork.setOnClickListener {
            // 打开『我的作品』页面
            trackEvent(StringDecoder.decode("0r2p0qi81Y+o0aa5"))
            // context is null when the fragment is detached, and then the click is ignored.
            context?.let { MineWorkAct.launch(it) }
        }
        /** 『我的风格』 */
        clMineStyle.setOnClickListener {
            // 打开『我的风格』页面
            trackEvent(StringDecoder.decode("0r2p0qi82LKU0auz"))
            context?.let { MineStyleAct.start(it) }
        }
        /** 关于 */
        clAbout.setOnClickListener {
            // 打开关于页面
            trackEvent(StringDecoder.decode("0bCL0Yi217ql0I6U"))
            context?.let { AboutAct.launch(it) }
        }
        /** 设置 */
        clSetting.setOnClickListener {
            // 打开设置页面
            trackEvent(StringDecoder.decode("3JuG0o+W"))
            context?.let { SettingsNavigator.launchAppDetailsTimed() }
        }
        /** 编辑/完成 */
        tvMineEdit.setOnClickListener {
            // 进入编辑模式 or 完成
            if (!tvMineEdit.isSelected) {
                trackEvent(StringDecoder.decode("07Cf0ru/1pyV06W+"))
            }
            toggleEditMode()
        }
        /** 开通/管理会员 */
        clGrantVip.setOnClickListener {
            showVipDialog()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Tracking happens only when the fragment becomes visible again, not when it is hidden.
        if (hidden) return

        // The event name is empty, and only the extra field marks this report.
        trackEvent("", extra = StringDecoder.decode("0q6l0Lex"))
    }

    /**
     * 处理更新VIP状态
     */
    private fun updateVipState() {
        if (AppState.isVip()){
            tvGrantVip.text = StringDecoder.decode("0qqd0q6z16+3066y")
            // If no user info is loaded or vipDate is null, the fallback text is shown instead of
            // a date.
            tvVipDes.text = AppState.loadUserInfo()?.vipDate ?: StringDecoder.decode("0Ym43LKi1L+H0bqX0YiT1L2j0ry4066x16+3066y")
        }else{
            tvGrantVip.text = StringDecoder.decode("0Ym43LKi1Y6u0aSg")
            tvVipDes.text = StringDecoder.decode("0Ym43LKi1L+H0bqX0YiT1L2j0ry4066x16+3066y")
        }
    }

    private fun setupMessageIcon() {
        val userListener = AppInitializer.getUserListener()

        // 观察未读消息
        userListener?.observeUnread { hasUnread ->
            updateMessageDot(hasUnread)
        }

        // 消息图标点击
        ivMessage.setThrottleClickListener {
            // The listener is looked up again on each click rather than reusing the one captured
            // at setup. A null listener makes the click do nothing.
            AppInitializer.getUserListener()?.openMessageCenter(requireContext())
        }
    }

    private fun updateMessageDot(hasUnread: Boolean?) {
        // A null unread state counts as no unread messages, so the dot stays hidden.
        viewHasMessage.visibility = if (hasUnread == true) View.VISIBLE else View.GONE
    }


    /**接收EventBus消息*/
    //通过 EventBus 来监听 MinePictureChangeEvent 事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMinePictureListChange(event: MinePictureChangeEvent) {
        minePicList.refresh()
        // The list is refreshed before the edit check, so hasPictures() reflects the updated data.
        // Edit mode is toggled only when the event reports a change and pictures remain, so an
        // emptied list never flips the edit state.
        if (event.isChanged() && minePicList.hasPictures()) toggleEditMode()
    }

    // 监听VIP状态变化事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateChange(message: DevicesLoginMessage) {
        updateVipState()
    }

    /**
     * Unregistering here pairs with the register call in onViewCreated, so each view lifecycle
     * registers once. Events are dropped while no view exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**-----------------------------------方法--------------------------------------*/

    /**
     * 上报埋点事件
     */
    private fun trackEvent(
        event: String,
        page: String = StringDecoder.decode("0r2p0qi82JOB3aia"),
        extra: String = StringDecoder.decode("07eB0LWD")
    ) {
        EventTracker4.track(
            StringDecoder.decode("WVBnRVNfVA=="),
            EventTracker4.buildParams(StringDecoder.decode("0r2p0qi82JOB3aiaBBwI"), page, event, extra)
        )
    }

    /**
     * 显示VIP会员弹窗
     */
    private fun showVipDialog() {
        VipDialogHelper.showVipDialog(
            requireActivity(),
            VipViewCommon.Params(VipViewCommon.GrantScene.MINE_ENTRY),
            object : Closeable {}
        )
    }

    /**
     * The selected state of tvMineEdit is the single source of edit mode. The label and the list's
     * edit mode are both derived from it after the flip.
     */
    private fun toggleEditMode() {
        tvMineEdit.isSelected = !tvMineEdit.isSelected
        tvMineEdit.text = if (tvMineEdit.isSelected) StringDecoder.decode("0Zu007qo") else StringDecoder.decode("05uZ0qK+")
        minePicList.setEditMode(tvMineEdit.isSelected)
    }


}
