package com.quaronia.finevideo.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ActivityVipBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.user.vip.ui.FullPageVipSubscribePlanListAdapter
import com.quaronia.finevideo.module.user.vip.vm.VipSubscribePlanVM
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import com.quaronia.finevideo.ui.widget.dialog.ExitVipWithTryTimesDialog
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdConfig
import unnamed.AdLoader
import unnamed.DensityUtils
import unnamed.DialogActionListener
import unnamed.DispatcherProvider
import unnamed.SimpleAdListener
import unnamed.ToastHelper
import unnamed.UserManager

/**
 * The VIP purchase page: the server's plans (the first chosen), the payment app (Alipay or WeChat),
 * the agreement, which must be ticked before paying (else the page asks to agree first), and the
 * recent purchases of other users running over the top. A paid purchase answers RESULT_OK; an
 * unpaid one grants nothing and the page stays.
 */
class VipActivity : AppCompatActivity() {
    lateinit var binding: ActivityVipBinding
    internal lateinit var viewModel: VipSubscribePlanVM
    private val planAdapter = FullPageVipSubscribePlanListAdapter()
    internal var recordFadeAnimator: ValueAnimator? = null
    internal var recordSlideAnimator: ValueAnimator? = null
    /** Whether the recent purchase shown next slides in (true) or the one shown slides out. */
    internal var interactiveAdShown = false

    /** The ad shown as the page is left unpaid: the exit ad, or a template's tryout ad. */
    var adLoader: AdLoader? = null
        private set

    /** The background video pauses with the page and plays again as it comes back. */
    internal val playerLifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> binding.vvBg.start()
            Lifecycle.Event.ON_PAUSE -> binding.vvBg.pause()
            Lifecycle.Event.ON_DESTROY -> binding.vvBg.stopPlayback()
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = ViewModelProvider(this)[VipSubscribePlanVM::class.java]
        intent.getStringExtra(EXTRA_TITLE)?.takeIf { it.isNotEmpty() }?.let { binding.tvTitle.text = it }
        binding.ivBack.setOnClickListener { leave() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = leave()
        })
        binding.rvVipPlan.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvVipPlan.addItemDecoration(VipPlanItemDecoration(binding.rvVipPlan, this))
        binding.rvVipPlan.adapter = planAdapter
        planAdapter.setOnItemClickListener { _, _, position ->
            viewModel.selectedPosition = position
            planAdapter.setSelectedPosition(position)
        }
        binding.rgPayType.setOnCheckedChangeListener { _, checkedId ->
            viewModel.setChannel(if (checkedId == R.id.rb_pay_wechat) VipSubscribePlanVM.CHANNEL_WECHAT else VipSubscribePlanVM.CHANNEL_ALIPAY)
        }
        bindAgreementText()
        binding.tvBtnBuy.setOnClickListener { onBuyClick() }
        viewModel.plans.observe(this) { plans ->
            binding.tvNoPlan.visibility = if (plans.isEmpty()) View.VISIBLE else View.GONE
            planAdapter.setList(plans)
        }
        viewModel.recentRecords.observe(this) { startRecordAnimation(it) }
        viewModel.fetchPlans()
        viewModel.fetchRecentRecords()
        // The background video is copied out of the assets once, then played on a loop.
        lifecycleScope.launch {
            val ready = Ref.BooleanRef().apply { element = File(viewModel.videoPath).exists() }
            if (!ready.element) withContext(DispatcherProvider.io()) { copyBackgroundVideo(ready) }
            if (ready.element) playBackgroundVideo()
        }
    }

    /**
     * Leaving unpaid: a template's page offers its retain dialog (buy, or watch the tryout ad), else
     * the exit ad shows; the page closes once the ad closes (or fails), granting nothing.
     */
    private fun leave() {
        if (!UserManager.canShowInteractiveAd()) return finish()
        val detail = intent.getSerializableExtra(EXTRA_VIDEO_DETAIL) as? VideoDetailResponse
            ?: return loadLeavingAd(ShowExitAdAction(this))
        ExitVipWithTryTimesDialog.showWithTemplate(this, detail, object : DialogActionListener {
            override fun onConfirm() = onBuyClick()
            override fun onWatchAd() = loadLeavingAd(ShowTryoutAdAction(this@VipActivity))
            override fun onClose() = finish()
            override fun onDismiss() {}
        })
    }

    private fun loadLeavingAd(onLoaded: () -> Unit) {
        adLoader?.destroy()
        adLoader = AdLoader(this, AdConfig(AdProductIdConst.VIP_RETAIN_DIALOG_VIDEO_AD)).apply {
            setAdListener(object : SimpleAdListener() {
                override fun onAdLoaded() = onLoaded()
                override fun onAdClosed() = finish()
                override fun onAdFailed(msg: String?) = finish()
            })
            load()
        }
    }

    private fun bindAgreementText() {
        val text = getString(R.string.vip_agreement_q2)
        val payment = text.indexOf('《')
        val autoRenewal = text.lastIndexOf('《')
        binding.tvPaymentAgreement.text = SpannableString(text).apply {
            setSpan(PaymentAgreementClickSpan(this@VipActivity), payment, autoRenewal, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AutoRenewalAgreementClickSpan(this@VipActivity), autoRenewal, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvPaymentAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun onBuyClick() {
        if (viewModel.selectedPlan() == null) return
        if (binding.cbPaymentAgreement.isChecked) {
            startPurchaseFlow()
            return
        }
        val agreeAndPurchase = AgreeAndPurchaseAction(this)
        AlertDialog.Builder(this)
            .setMessage(R.string.vip_agree_title_q2)
            .setPositiveButton(R.string.vip_agree_and_pay_q2) { _, _ -> agreeAndPurchase() }
            .setNegativeButton(R.string.vip_cancel_q2, null)
            .show()
    }

    /** Pays for the chosen plan: paid, the page answers RESULT_OK and closes; else it stays. */
    fun startPurchaseFlow() {
        viewModel.pay(this) { paid ->
            if (paid) {
                ToastHelper.showToast(R.string.vip_pay_success_q2, this)
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastHelper.showToast(R.string.vip_pay_failed_q2, this)
            }
        }
    }

    private fun startRecordAnimation(lamps: List<RecentVipRecordResponse.LampsBean>) {
        val height = DensityUtils.dp2px(RECORD_HEIGHT_DP, this)
        recordFadeAnimator = ValueAnimator().apply {
            duration = RECORD_MOVE_MS
            addUpdateListener { binding.clRecentVipRecord.alpha = it.animatedValue as Float }
        }
        recordSlideAnimator = ValueAnimator().apply {
            duration = RECORD_MOVE_MS
            addUpdateListener { binding.clRecentVipRecord.translationY = it.animatedValue as Float - height }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (!isDestroyed) lifecycleScope.launch { onRecordAnimationEnd(lamps, height) }
                }
            })
        }
        lifecycleScope.launch { onRecordAnimationEnd(lamps, height) }
    }

    /** How long a recent purchase stays before it slides out. */
    internal suspend fun recordAnimationEndBlock() = delay(RECORD_SHOW_MS)

    override fun onDestroy() {
        recordSlideAnimator?.removeAllListeners()
        recordSlideAnimator?.cancel()
        recordFadeAnimator?.cancel()
        adLoader?.destroy()
        super.onDestroy()
    }

    /** Opens the VIP page from a page that asks for a membership: source, the code of that page and a label. */
    object LAUNCHER {
        fun start(activity: Activity, source: String?, code: Int, label: String) {
            VipActivity.start(activity, label, code, source)
        }

        /** Opens the VIP page for a template, answering as requestCode. */
        fun startWithVideoDetail(activity: Activity, videoDetail: VideoDetailResponse, requestCode: Int, title: String?, source: String?) {
            VipActivity.startWithVideoDetail(activity, videoDetail, requestCode, title, source)
        }

        /** Opens the VIP page answering as requestCode, from the page's position (its entrance). */
        fun start(activity: Activity, title: String?, source: String?, requestCode: Int, position: Int) {
            Intent().apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_SOURCE, source)
                putExtra(EXTRA_POSITION, position)
                setClass(activity, VipActivity::class.java)
            }.let {
                activity.startActivityForResult(it, requestCode)
            }
        }
    }

    companion object {
        private const val RECORD_HEIGHT_DP = 28
        private const val RECORD_MOVE_MS = 500L
        private const val RECORD_SHOW_MS = 2000L

        const val EXTRA_TITLE = "title"
        const val EXTRA_VIP_TYPE = "vip_type"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_POSITION = "position"

        const val EXTRA_VIDEO_DETAIL = "video_detail"
        const val EXTRA_TEMPLATE_NAME = "template_name"
        const val EXTRA_TEMPLATE_TYPE = "template_type"
        const val EXTRA_TEMPLATE_ID = "template_id"
        const val EXTRA_LABEL = "label"

        /** For a template: its details, the request the purchase answers as, title and source. */
        fun startWithVideoDetail(activity: Activity, videoDetail: VideoDetailResponse, requestCode: Int, title: String?, source: String?) {
            Intent().apply {
                putExtra(EXTRA_VIDEO_DETAIL, videoDetail)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_SOURCE, source)
                setClass(activity, VipActivity::class.java)
            }.let {
                activity.startActivityForResult(it, requestCode)
            }
        }

        /** For a template being made: the source, the page's code, the template's name, type and id, a title and a label. */
        fun start(context: Context, source: String?, code: Int, templateName: String?, templateType: Int, templateId: String?, title: String?, label: String?) {
            Intent().apply {
                putExtra(EXTRA_SOURCE, source)
                putExtra(EXTRA_VIP_TYPE, code)
                putExtra(EXTRA_TEMPLATE_NAME, templateName)
                putExtra(EXTRA_TEMPLATE_TYPE, templateType)
                putExtra(EXTRA_TEMPLATE_ID, templateId)
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_LABEL, label)
                setClass(context, VipActivity::class.java)
            }.let {
                context.startActivity(it)
            }
        }

        fun start(context: Context, title: String?, vipType: Int, source: String?) {
            Intent().apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_VIP_TYPE, vipType)
                putExtra(EXTRA_SOURCE, source)
                setClass(context, VipActivity::class.java)
            }.let {
                context.startActivity(it)
            }
        }
    }
}
