/*
 * Shows a centered popup that asks the user to pick one satisfaction-feedback option, and reports
 * an analytics event for each interaction. After the view is posted, the options come from
 * SpecialEffectsModuleHelper.feedbackOptions() and are inflated into radioGroup. Selecting,
 * submitting, closing, tapping the link text and dismissing all go through trackEvent into
 * reportEvent. Submit needs a checked option, and otherwise shows a toast and leaves the dialog
 * open. Once the dialog is dismissed, the callback gets true on every path.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.RadioButton
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlinx.android.synthetic.main.dialog_customer_feedback_satisfy.view.*
import unnamed.Callback2
import unnamed.EventTracker4
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.SettingsNavigator
import unnamed.ColorHelper
import unnamed.StringDecoder

/**
 *  @describe 满意度反馈弹窗
 */
@SuppressLint("ViewConstructor")
class CustomerFeedbackSatisfyDialog(
    mContext: Context,
    var scene:FunctionScene,
    private val callback: Callback2<Boolean>
) : BaseCenterPopupView(mContext) {



    companion object {
        /**
         * Disables dismissal by an outside touch and the shadow background, then shows a new
         * instance built from these arguments.
         */
        fun show(mContext: Context, scene: FunctionScene, iq: Callback2<Boolean>) {
            PopupBuilder.Builder(mContext).dismissOnTouchOutside(false)
                .hasShadowBg(false).asCustom(CustomerFeedbackSatisfyDialog(mContext,scene, iq))
                .show()
        }
    }

    /**
     * Only fills in the defaults: a decoded action name and an empty label.
     */
    private fun trackEvent(acType:String, acName:String = StringDecoder.decode("07eB0LWD"), label:String = ""){
        reportEvent(acType,acName,label)
    }
    private fun reportEvent(acType:String, acName:String, label:String){
        // The event is dropped silently when there is no current result or its item is not a
        // MaterialBean. The object id is the result's label, and a null videoNo or name is sent as
        // an empty string.
        val ext = MakeResultAct.getCurrentResult()?:return
        val materialBean = ext.item as?MaterialBean?:return
        val objectId = ext.label
        EventTracker4.report(
            StringDecoder.decode("UlRbUG1dV1RRV0E="), EventTracker4.buildEvent(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"), StringDecoder.decode("0o6Z07a32LK93ZSB05O+"),
                acType, acName, objectId, activityEnter = materialBean.videoNo?:"", scene = SceneMapper.map(scene), label = label, materialNo = materialBean.name?:""
            )
        )
    }
    //动态添加RadioButton
    private fun addOption(text: String) {
        // Inflating with attachToRoot false applies radioGroup's layout params while the view is
        // added explicitly below. If the inflated root is not a RadioButton, its text stays unset
        // but it is still added.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_customer_feedback_satisfy_radiobutton, this.radioGroup, false)
        val radioButton = view as? RadioButton
        radioButton?.text = text
        this.radioGroup.addView(view)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_customer_feedback_satisfy
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // Sends true whether the dialog ended through submit, the close icon or any other
        // dismissal.
        callback.call(true)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs on every dismissal, so submit and close each report their own event plus this one.
        trackEvent("",StringDecoder.decode("0q6l0Lex"))
    }

    override fun onCreate() {
        super.onCreate()


        // 设置点击事件
        tvSubmit.setOnClickListener {
            // RadioGroup reports -1 when nothing is checked.
            if (radioGroup.checkedRadioButtonId == -1) {
                ToastUtils.showShort(StringDecoder.decode("3JqP3LKx17md3bWx3JOB"))
                return@setOnClickListener
            }
            // The selected button's visible text becomes the event label.
            val reasonValue = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId).text.toString()
            trackEvent(StringDecoder.decode("0rqo0Yic"),label = reasonValue)
            ToastUtils.showShort(StringDecoder.decode("0rGn3YKa17Cc06+80L212JS824m007qp1YmY0YW+06mM1JeJ0I2C0Y+Y16650b+Z"))
            dismiss()
        }
        ivClose.setOnClickListener {
            trackEvent(StringDecoder.decode("0bCL3KWV"))
            dismiss()
        }
        // Fires on every change of selection. The guard skips changes to the unchecked state.
        radioGroup.setOnCheckedChangeListener { _, _ ->
            //埋点用的
            if(radioGroup.checkedRadioButtonId==-1){
                return@setOnCheckedChangeListener
            }
            val reasonValue = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId).text.toString()
            trackEvent(StringDecoder.decode("3bWx3JOB"),label = reasonValue)
        }
        // Turns tvMore into colored clickable text that tracks the tap and then calls
        // SettingsNavigator.launchAppDetailsTimed().
        SpanUtils.with(tvMore)
            .append(StringDecoder.decode("0q6M0Jai1L253ZOw"))
            .setClickSpan(ColorHelper.parseColor(StringDecoder.decode("F3MLAAF5dQ==")), true) {
                trackEvent(StringDecoder.decode("0q6M0Jai1L253ZOw"))
                SettingsNavigator.launchAppDetailsTimed()
            }
            .create()

        // Runs after the view is posted. It clears any buttons from the layout first, so the
        // fetched list replaces them. With an empty list the group stays empty and submit can only
        // show the toast.
        radioGroup.post {
            val optionList = SpecialEffectsModuleHelper.feedbackOptions()
            radioGroup.removeAllViews()
            optionList.forEach {
                addOption(it)
            }
        }

    }

}
