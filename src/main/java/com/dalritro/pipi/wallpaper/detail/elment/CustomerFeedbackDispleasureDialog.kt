/*
 * A center popup that asks the user to pick one reason from a radio list, records tracking events
 * for each interaction and reports back to a callback once it closes. The show helper turns off
 * closing by the back key and by touching outside, so the submit and close controls here are the
 * ways out. onCreate wires the listeners and fills in the reason list after the view is attached.
 * Every event goes through sendFeedback, and every dismissal passes through onDismiss and then
 * doAfterDismiss.
 */
package com.dalritro.pipi.wallpaper.detail.elment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import unnamed.Callback2
import unnamed.EventTracker4
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.SettingsNavigator
import unnamed.ColorHelper
import unnamed.StringDecoder

/**
 * The view is built in code with extra constructor arguments rather than inflated from XML, so the
 * lint check for the standard view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class CustomerFeedbackDispleasureDialog(
    context: Context,
    var scene: FunctionScene,
    private val callback: Callback2<Boolean>
) : BaseCenterPopupView(context) {
    companion object {
        fun show(context: Context, scene: FunctionScene, callback: Callback2<Boolean>) {
            PopupBuilder.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(CustomerFeedbackDispleasureDialog(context, scene, callback))
                .show()
        }
    }

    // Reports a feedback event for the material of the current make result, if any.
    private fun sendFeedback(
        action: String,
        option: String = StringDecoder.decode("07eB0LWD"),
        content: String = ""
    ) {
        // Without a current result, or when its item is not a MaterialBean, nothing is tracked and
        // the call ends silently.
        val act = MakeResultAct.getCurrentResult() ?: return
        val param = act.item as? MaterialBean ?: return
        val label: String = act.label
        EventTracker4.track(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.buildParams(
                StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                StringDecoder.decode("0I2104mZ17a73bWx3JOB15Oy"),
                产品模块 = action,
                label = option,
                页面模块 = label,
                视频Id = param.videoNo ?: "",
                场景Id = SceneMapper.toSceneCode(scene),
                视频名 = param.name ?: "",
                备注描述 = content
            )
        )
    }

    /**
     * The group is passed as the parent only so the inflated button gets its layout params;
     * attachToRoot is false, so the explicit addView is what inserts it.
     */
    private fun addOption(option: String) {
        val radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.layout_customer_feedback_displeasure_radiobutton, radioGroup, false)
        // If the inflated root is not a RadioButton, its text is left unset, but the view is still
        // added to the group.
        val rb = view as? RadioButton
        rb?.text = option
        radioGroup.addView(view)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
        // The callback receives true whether the user submitted or closed the dialog.
        callback.call(true)
    }
    override fun onDismiss() {
        super.onDismiss()
        // This runs on every dismissal, so a submit or close click produces its own event plus
        // this one.
        sendFeedback("", option = StringDecoder.decode("0q6l0Lex"))
    }
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            val radioGroup = findViewById<RadioGroup>(R.id.radioGroup)
            // A value of -1 means no button is checked; the toast is shown and the dialog stays
            // open.
            if (radioGroup.checkedRadioButtonId == -1) {
                ToastUtils.showShort(StringDecoder.decode("3JqP3LKx17md3bWx3JOB"))
                return@setOnClickListener
            }
            val selectedRadioButton = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
            val selectedText = selectedRadioButton.text.toString()
            sendFeedback(StringDecoder.decode("0rqo0Yic"), content = selectedText)
            ToastUtils.showShort(StringDecoder.decode("0rGn3YKa17Cc06+80L212JS824m007qp1YmY0YW+06mM1JeJ0I2C0Y+Y16650b+Z"))
            dismiss()
        }
        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            sendFeedback(StringDecoder.decode("0bCL3KWV"))
            dismiss()
        }
        // Each change of selection is reported, so switching choices before submitting sends
        // several events.
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { radioGroup, _ ->
            if (radioGroup.checkedRadioButtonId == -1) {
                return@setOnCheckedChangeListener
            }
            val selectedRadioButton = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
            val selectedText = selectedRadioButton.text.toString()
            sendFeedback(StringDecoder.decode("3bWx3JOB"), content = selectedText)
        }
        // A clickable, underlined span is appended to tvMore; its click handler tracks the tap and
        // opens the app details screen without dismissing the dialog.
        SpanUtils.with(findViewById<TextView>(R.id.tvMore))
            .append(StringDecoder.decode("0q6M0Jai1L253ZOw"))
            .setClickSpan(ColorHelper.parseColor(StringDecoder.decode("F3MLAAF5dQ==")), true) {
                sendFeedback(StringDecoder.decode("0q6M0Jai1L253ZOw"))
                SettingsNavigator.launchAppDetailsTimed()
            }.create()
        // Filling the list is deferred with post until the group is attached; removeAllViews
        // clears any buttons already in the layout first. An empty reason list leaves the group
        // empty, so submit can only show the no-selection toast.
        findViewById<RadioGroup>(R.id.radioGroup).post {
            val options = SpecialEffectsModuleHelper.getDispleasureReasons()
            findViewById<RadioGroup>(R.id.radioGroup).removeAllViews()
            options.forEach {
                addOption(it)
            }
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_customer_feedback_displeasure
    }
}
