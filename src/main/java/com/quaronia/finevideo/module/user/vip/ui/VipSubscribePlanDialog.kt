package com.quaronia.finevideo.module.user.vip.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogVipSubscribePlanBinding
import com.quaronia.finevideo.module.user.vip.vm.VipSubscribePlanVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.ui.widget.dialog.BuyVipCancelDialog
import unnamed.PayResult
import unnamed.UserManager

/**
 * The VIP plan offer over a page: its title and content, the server's plans to buy here (the
 * agreement ticked first, else it asks to agree), a button to the VIP page and a close button.
 * An unpaid purchase asks whether to go on buying. When it closes the listener gets the result:
 * paid when the user is a member by then, else dismissed. Written from its callers and the first
 * commit's pieces beside it (the dialog is not in the first commit).
 */
class VipSubscribePlanDialog : DialogFragment() {

    private var vipSource = 0
    private var pageSource: VideoEffectTrackInfo? = null
    /** The paying scene (the baby result page gives 11); 0 when the caller names none. */
    private var payScene = 0
    private var title = ""
    private var content = ""
    private var onCloseListener: ((PayResult) -> Unit)? = null
    /** The text of the side tip shown while an ad plays over the dialog (a default when null). */
    var extraTag: String? = null
    private lateinit var binding: DialogVipSubscribePlanBinding
    private lateinit var viewModel: VipSubscribePlanVM

    fun getBinding(): DialogVipSubscribePlanBinding = binding

    fun getViewModel(): VipSubscribePlanVM = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogVipSubscribePlanBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)[VipSubscribePlanVM::class.java]
        binding.tvTitle.text = title
        binding.tvContent.text = content
        val adapter = PlanAdapterFactory()
        binding.rvPlan.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPlan.addItemDecoration(PlanItemDecoration(binding.rvPlan))
        binding.rvPlan.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            viewModel.selectedPosition = position
            adapter.setSelectedPosition(position)
        }
        viewModel.plans.observe(viewLifecycleOwner) { adapter.setList(it) }
        val text = getString(R.string.vip_agreement_q2)
        val autoRenewal = text.lastIndexOf('\u300a')
        binding.tvPaymentAgreement.text = SpannableString(text).apply {
            setSpan(PaymentAgreementClickSpan(this@VipSubscribePlanDialog), text.indexOf('\u300a'), autoRenewal, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AutoRenewalAgreementClickSpan(this@VipSubscribePlanDialog), autoRenewal, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvPaymentAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.clBuyVip.setOnClickListener { onPayRequested() }
        binding.tvBtnVipPage.setOnClickListener {
            VipActivity.LAUNCHER.start(requireActivity(), pageSource?.templateType, vipSource, title)
        }
        binding.ivClose.setOnClickListener { dismiss() }
        viewModel.fetchPlans()
        return binding.root
    }

    /** Buys the chosen plan once the agreement is ticked; paid, the offer has done its work. */
    fun onPayRequested() {
        if (viewModel.selectedPlan() == null) return
        if (!binding.cbPaymentAgreement.isChecked) {
            val agreementChecked = AgreementCheckedAction(this)
            AlertDialog.Builder(requireContext())
                .setMessage(R.string.vip_agree_title_q2)
                .setPositiveButton(R.string.vip_agree_and_pay_q2) { _, _ -> agreementChecked() }
                .setNegativeButton(R.string.vip_cancel_q2, null)
                .show()
            return
        }
        viewModel.pay(requireActivity()) { paid ->
            if (paid) dismiss()
            else if (isAdded) BuyVipCancelDialog(requireContext(), BuyVipCancelListener(this)).show()
        }
    }

    /** Back from the VIP page as a member: the offer has done its work. */
    override fun onResume() {
        super.onResume()
        if (UserManager.isVip()) dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCloseListener?.invoke(PayResult(UserManager.isVip()))
    }

    companion object {
        fun newInstance(
            vipSource: Int,
            pageSource: VideoEffectTrackInfo?,
            title: String,
            content: String,
            onCloseListener: (PayResult) -> Unit,
            payScene: Int = 0
        ): VipSubscribePlanDialog = VipSubscribePlanDialog().also {
            it.payScene = payScene
            it.vipSource = vipSource
            it.pageSource = pageSource
            it.title = title
            it.content = content
            it.onCloseListener = onCloseListener
        }
    }
}
