/*
 * Shows a full-screen VIP purchase popup: a looping background video, a horizontal list of
 * products fetched from PayManager, a pay-type picker and a buy button that starts payment once
 * the agreement box is ticked. PayTypeHelper and VipProductAdapter stay in step, since picking a
 * pay type reselects the adapter's product, and both feed the PayTask built in doPay. A successful
 * payment, reported by either PayViewHelper's callback or the task's buy listener, sets viewState
 * to GRANT_SUCCESS and dismisses. doAfterDismiss then tells the Closeable how the dialog ended and
 * frees the player and pay helper. sceneTag, computed in onCreate, goes on every tracking report
 * and pay task.
 */
package com.dalritro.pipi.wallpaper.vip.dialog

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.DebouncingUtils
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.brimelor.wallpaper.base.dialog.BaseFullScreenPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.brimelor.wallpaper.base.enum_class.PayType
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.functions.video_player.MyVideoPlayer
import com.dalritro.pipi.wallpaper.vip.PayFailScene
import com.dalritro.pipi.wallpaper.vip.PayManager
import com.dalritro.pipi.wallpaper.vip.PayViewHelper
import com.dalritro.pipi.wallpaper.vip.VipViewCommon
import com.dalritro.pipi.wallpaper.vip.adapter.VipProductAdapter
import com.dalritro.pipi.wallpaper.vip.bean.VipProductBean

import unnamed.AppState
import unnamed.BuyResultListener
import unnamed.Closeable
import unnamed.DimenUtil
import unnamed.EventTracker4
import unnamed.Executable
import unnamed.OrderCallback
import unnamed.PayTask2
import unnamed.PayTypeHelper
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder
import unnamed.VipDialogHelper
import unnamed.WebOpener

/**
 * The constructor is private, so an instance comes only from show(), which wraps it in a
 * PopupBuilder custom popup; viewState starts as COMMON, so a dismiss without a purchase reports
 * onClose.
 */
open class GrantVipDialog private constructor(
    var mActivity: Activity,
    var params: VipViewCommon.Params,
    private var listener: Closeable
) : BaseFullScreenPopupView(mActivity), Executable {

    companion object {

        fun show(
            activity: Activity,
            params: VipViewCommon.Params,
            listener: Closeable
        ) {
            PopupBuilder.Builder(activity).asCustom(GrantVipDialog(activity, params, listener)).show()
        }
    }

    // 视频背景资源 ID
    private val bgVideoResId: Int
        get() = params.bgVideoResId

    // 支付辅助类
    private val payViewHelper = PayViewHelper(mActivity)
    // 支付方式选择辅助类
    private val payTypeHelper = PayTypeHelper()
    // VIP 商品列表 Adapter
    private val productAdapter = VipProductAdapter()
    // 视频播放辅助
    private val videoPlayer = MyVideoPlayer(this.mActivity)
    // 弹窗关闭时据此通知 listener
    private var viewState = VipViewCommon.ViewState.COMMON
    // 场景标签
    private var sceneTag: String = ""

    /**
     * Sorts the fetched list into the adapter, enables only the pay types that have products, then
     * preselects ALI if it has any, otherwise WX; with no products of either type no pay type is
     * selected and the buy button finds nothing to pay for.
     */
    override fun postData() {
        PayManager.getProductList { productList ->
            productAdapter.classifyProducts(productList)
            payTypeHelper.updateAvailability(productAdapter.hasWxProducts(), productAdapter.hasAliProducts())

            // 默认选择优先级：阿里 > 微信
            when {
                productAdapter.hasAliProducts() -> payTypeHelper.selectPayType(PayType.ALI)
                productAdapter.hasWxProducts() -> payTypeHelper.selectPayType(PayType.WX)
            }
        }
    }

    override fun initData() {
        // Posting with a 0 ms delay defers the swap to a later message-queue turn, so the cover
        // stays up until the view is attached and the player starts on a laid-out
        // StyledPlayerView.
        findViewById<FrameLayout>(R.id.flCover).postDelayed({
            findViewById<FrameLayout>(R.id.flCover).visibility = View.GONE
            findViewById<StyledPlayerView>(R.id.playerView).visibility = View.VISIBLE

            videoPlayer.play(mActivity, findViewById<StyledPlayerView>(R.id.playerView))
        }, 0)

        // One of two success paths (the other is the buy listener in doPay); both set
        // GRANT_SUCCESS before dismiss() so doAfterDismiss picks onGrantSuccess.
        payViewHelper.setCallback(object : OrderCallback {
            override fun onSuccess() {
                viewState = VipViewCommon.ViewState.GRANT_SUCCESS
                dismiss()
            }
        })
    }

    // 未勾选协议时先弹确认框，确认后自动勾选再继续
    private fun checkProxy(agreeCallback: () -> Unit) {
        // If the box is already ticked the payment runs at once; otherwise it runs only from
        // MakeSureAgree4PayDialog's callback, which also ticks the box so the next tap skips the
        // prompt.
        if (findViewById<CheckBox>(R.id.cbAgree).isChecked) {
            agreeCallback()
        } else {
            MakeSureAgree4PayDialog.show(mActivity) {
                findViewById<CheckBox>(R.id.cbAgree).isChecked = true
                agreeCallback()
            }
        }
    }

    /**
     * A null or empty goodsExtDoc hides the text with INVISIBLE rather than GONE, so the layout
     * keeps the space and the views below do not shift when switching products.
     */
    private fun showProductDes(bean: VipProductBean) {
        val desc = bean.goodsExtDoc
        if (!desc.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvProductDes).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProductDes).text = desc
        } else {
            findViewById<TextView>(R.id.tvProductDes).visibility = View.INVISIBLE
        }
    }

    /**
     * The task takes two scenes: functionScene from the chosen pay type, and a scene code mapped
     * from params.functionScene, which is the feature that opened the dialog.
     */
    private fun doPay(product: VipProductBean) {
        PayManager.pay(
            PayTask2(
                activity = mActivity,
                bean = product,
                functionScene = payTypeHelper.functionScene
            ).apply {
                setSceneTag(sceneTag)
                setExtra(params.extra)
                setViewHelper(payViewHelper)
                setSceneCode(SceneMapper.toSceneCode(params.functionScene))
                setBuyListener(object : BuyResultListener {
                    override fun onSuccess() {
                        viewState = VipViewCommon.ViewState.GRANT_SUCCESS
                        dismiss()
                    }

                    override fun onFailure(scene: PayFailScene) {
                    }
                })
            }
        )
    }

    /**
     * Public so callers can stop playback while the dialog is still showing; doAfterDismiss also
     * stops it on close.
     */
    fun stopVideo() {
        videoPlayer.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so VipDialogHelper's shown state is reset whenever the popup
        // is destroyed, in contrast to markShown, which is called on dismiss.
        VipDialogHelper.resetDialogShown()
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Only COMMON and GRANT_SUCCESS notify the listener; any other ViewState closes silently.
        when (viewState) {
            VipViewCommon.ViewState.COMMON -> listener.onClose()
            VipViewCommon.ViewState.GRANT_SUCCESS -> listener.onGrantSuccess()
            else -> {}
        }
        // Player stop and helper release come after the listener call, so the listener runs before
        // these resources are freed.
        videoPlayer.stop()
        payViewHelper.release()
    }

    override fun initEvent() {
        // The back button reports a tap event with the current sceneTag before dismissing;
        // viewState is still COMMON here, so the listener gets onClose.
        findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            EventTracker4.report(
                StringDecoder.decode("RFRB"),
                EventTracker4.createEventParams(
                    StringDecoder.decode("0qGX0YmgABwE"),
                    StringDecoder.decode("Ynxo0Ymg2YaN3ZSN3K+a"),
                    StringDecoder.decode("3Iqs0Kmm"),
                    StringDecoder.decode("07eB0LWD"),
                    pscene = AppState.gender.code,
                    sceneTag = sceneTag,
                    extName = params.extra?.getExtName() ?: "",
                    dsceneCode = SceneMapper.toSceneCode(params.functionScene)
                )
            )
            dismiss()
        }

        // selectedIndex is stored even when position is past the current list, but the description
        // is updated only for an index inside it.
        productAdapter.setOnItemClickListener { adapter, view, position ->
            productAdapter.selectedIndex = position
            if (position < productAdapter.currentProducts().size) {
                showProductDes(productAdapter.currentProducts()[position])
            }
            // A full refresh redraws both the old and the new selected item, since the adapter is
            // not told which row was selected before.
            productAdapter.notifyDataSetChanged()
        }

        findViewById<RelativeLayout>(R.id.rlGrantVip).setOnClickListener {
            // DebouncingUtils rejects a second tap on this view within 1000 ms, so a double tap
            // cannot start two payments.
            if (!DebouncingUtils.isValid(findViewById<RelativeLayout>(R.id.rlGrantVip), 1000)) {
                return@setOnClickListener
            }

            // An out-of-range selectedIndex (for example 0 while the list is still empty before
            // postData returns) ends the click without a report or payment.
            val product = if (productAdapter.selectedIndex < productAdapter.currentProducts().size) {
                productAdapter.currentProducts()[productAdapter.selectedIndex]
            } else {
                return@setOnClickListener
            }

            EventTracker4.report(
                StringDecoder.decode("RFRB"),
                EventTracker4.createEventParams(
                    StringDecoder.decode("0qGX0YmgABwE"),
                    StringDecoder.decode("Ynxo0Ymg2YaN3ZSN3K+a"),
                    StringDecoder.decode("056z0L+L16ab0I6g"),
                    StringDecoder.decode("07eB0LWD"),
                    pscene = AppState.gender.code,
                    execId = params.extra?.getExecId() ?: "",
                    sceneTag = sceneTag,
                    livePayType = payTypeHelper.functionScene.des,
                    goodExtName = product.showGoodsName ?: "",
                    extName = params.extra?.getExtName() ?: "",
                    dsceneCode = SceneMapper.toSceneCode(params.functionScene)
                )
            )

            // The tracking event fires before the agreement check, so a tap is recorded even if
            // the user then declines to confirm.
            checkProxy {
                doPay(product)
            }
        }

        findViewById<TextView>(R.id.tvAgreement).setOnClickListener {
            // The web address is the decoded prefix, then AppState.serviceUrl, then decoded
            // suffixes; the agreement link below has the same shape but uses AppState.privacyUrl.
            WebOpener.openWeb(
                mActivity,
                StringDecoder.decode("TxdMTEJdEwgWQ1BaQ1tdRhAYFkVZR1NVEwhPFl1MWF5tQ14WDhc=") + AppState.serviceUrl +
                    StringDecoder.decode("FhkaQltMWXpRVVEaD0ZKRFcYFkFRQV5dEwg=") +
                    StringDecoder.decode("0Imi0KOg16650b+Z0L+32Zya") + StringDecoder.decode("SUg=")
            )
        }
        findViewById<TextView>(R.id.tvAutoRenewAgreement).setOnClickListener {
            WebOpener.openWeb(
                mActivity,
                StringDecoder.decode("TxdMTEJdEwgWQ1BaQ1tdRhAYFkVZR1NVEwhPFl1MWF5tQ14WDhc=") + AppState.privacyUrl +
                    StringDecoder.decode("FhkaQltMWXpRVVEaD0ZKRFcYFkFRQV5dEwg=") +
                    StringDecoder.decode("3LKS0LiQ1omZ3IGB0L+32Zya") + StringDecoder.decode("SUg=")
            )
        }
    }

    override fun onDismiss() {
        super.onDismiss()

        // Every dismissal, whether by back, success or otherwise, saves today's date, marks the
        // dialog shown and sends a close report.
        VipDialogHelper.saveTodayDate()
        VipDialogHelper.markShown()

        EventTracker4.report(
            StringDecoder.decode("RFRB"),
            EventTracker4.createEventParams(
                StringDecoder.decode("0qGX0YmgABwE"),
                StringDecoder.decode("Ynxo0Ymg2YaN3ZSN3K+a"),
                actionType = StringDecoder.decode("0q6l0Lex"),
                pscene = AppState.gender.code,
                execId = params.extra?.getExecId() ?: "",
                sceneTag = sceneTag,
                extName = params.extra?.getExtName() ?: "",
                dsceneCode = SceneMapper.toSceneCode(params.functionScene)
            )
        )
    }

    override fun onCreate() {
        super.onCreate()
        // Launch and entry scenes map straight to a tag; FUNCTION_UNLOCK picks one by
        // params.functionScene, and any scene without a case gets an empty tag.
        sceneTag = when (params.grantScene) {
            VipViewCommon.GrantScene.FIRST_LAUNCH -> StringDecoder.decode("3ZOu056Z1KKb0b+Q")
            VipViewCommon.GrantScene.OTHER_LAUNCH -> StringDecoder.decode("3aim3JSu156V0aWX0LiQ")
            VipViewCommon.GrantScene.HOME_ENTRY -> StringDecoder.decode("3ZOu3JON1LeR0bqb")
            VipViewCommon.GrantScene.MINE_ENTRY -> StringDecoder.decode("0r2p0qi81LeR0bqb")
            VipViewCommon.GrantScene.PORTRAIT_DRIVER_ENTRY -> StringDecoder.decode("07Cf0ru/1KaF0pi00qe02K+W0bCd0L2b")
            VipViewCommon.GrantScene.FUNCTION_UNLOCK -> {
                when (params.functionScene) {
                    FunctionScene.IMG_FACE_CHANGE -> StringDecoder.decode("07Cf0ru/17+W3LGA")
                    FunctionScene.VIDEO_FACE_CHANGE -> StringDecoder.decode("3JK+3JCp17+W3LGA")
                    // AGE_CHANGE_OLD and AGE_CHANGE_YOUNG decode the same string, so both report
                    // one tag.
                    FunctionScene.AGE_CHANGE_OLD -> StringDecoder.decode("0YyM3Iy81L2s0ria")
                    FunctionScene.AGE_CHANGE_YOUNG -> StringDecoder.decode("0YyM3Iy81L2s0ria")
                    FunctionScene.PORTRAIT_DRIVER -> StringDecoder.decode("07Cf0ru/1KaF0pi0")
                    FunctionScene.HAIR_CHANGE -> StringDecoder.decode("0bqp0Kyz1L2s0ria")
                    FunctionScene.IMG_TO_VIDEO -> StringDecoder.decode("0a6G0qan2ZWy3Zep")
                    FunctionScene.DUAL_FACE_IMG -> StringDecoder.decode("0bq00YiC1KK80r61")
                    FunctionScene.VIP_MAKE_FREE_TRIAL -> StringDecoder.decode("0I6g3YaB2JOB0bC13YaB1Y+n3Z+0")
                    FunctionScene.LAST_NAME_AVATAR -> StringDecoder.decode("0ZKr04K31JaA0ba3")
                    else -> ""
                }
            }
            else -> ""
        }
        // sceneTag is set before execute(), so anything execute triggers already sees the final
        // tag.
        execute()
    }

    override fun initView() {
        val animation: Animation = AnimationUtils.loadAnimation(mActivity, R.anim.scale_anim)
        // Starts the scale animation on the buy button as soon as the view is built.
        findViewById<RelativeLayout>(R.id.rlGrantVip).startAnimation(animation)

        // Setup only binds the player and video resource; playback starts later from initData's
        // posted runnable.
        videoPlayer.setup(findViewById<StyledPlayerView>(R.id.playerView), bgVideoResId)

        // RecyclerView 配置
        findViewById<RecyclerView>(R.id.vipList).apply {
            layoutManager = LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
            adapter = productAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    // Every item except the first gets an 8 dp left gap, so three items are laid
                    // out as item, 8 dp, item, 8 dp, item with no leading gap.
                    if (position != 0) {
                        outRect.left = DimenUtil.dp2px(8, this@GrantVipDialog.context)
                    }
                }
            }
            )
        }

        // PayTypeHelper 事件监听
        payTypeHelper.bindPayTypeViews(
            findViewById<LinearLayout>(R.id.llWxPay),
            findViewById<LinearLayout>(R.id.llAliPay),
            object : PayTypeHelper.PayTypeListener {
                override fun onPayTypeSelected(payType: PayType) {
                    // 同步 adapter 选中项
                    productAdapter.selectByPayType(payType)
                    // Only WX and ALI swap the two selection icons; any other PayType leaves them
                    // unchanged.
                    when (payType) {
                        PayType.WX -> {
                            findViewById<ImageView>(R.id.imgPayWx).setImageResource(R.mipmap.ic_pay_type_select)
                            findViewById<ImageView>(R.id.imgPayAli).setImageResource(R.mipmap.ic_pay_type_unselect)
                        }
                        PayType.ALI -> {
                            findViewById<ImageView>(R.id.imgPayWx).setImageResource(R.mipmap.ic_pay_type_unselect)
                            findViewById<ImageView>(R.id.imgPayAli).setImageResource(R.mipmap.ic_pay_type_select)
                        }
                        else -> {}
                    }
                    // 更新描述
                    try {
                        // selectByPayType may leave selectedIndex outside the current list; the
                        // resulting index exception is caught and printed, and the old description
                        // stays.
                        val product = productAdapter.currentProducts()[productAdapter.selectedIndex]
                        showProductDes(product)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        )
    }

    /**
     * The popup inflates dialog_grant_vip_full, which supplies every view ID looked up with
     * findViewById in this class.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_grant_vip_full
    }
}
