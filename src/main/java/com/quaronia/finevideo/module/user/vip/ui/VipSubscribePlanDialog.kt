package com.quaronia.finevideo.module.user.vip.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.VipActivity
import unnamed.PayResult
import unnamed.UserManager

/**
 * The VIP plan offer over a page: its title and content, a button to the VIP page (where the
 * purchase is made) and a close button. When it closes the listener gets the result: paid when
 * the user is a member by then, else dismissed. Written from its callers (the dialog is not in
 * the first commit).
 */
class VipSubscribePlanDialog : DialogFragment() {

    private var vipSource = 0
    private var pageSource: VideoEffectTrackInfo? = null
    /** The paying scene (the baby result page gives 11); 0 when the caller names none. */
    private var payScene = 0
    private var title = ""
    private var content = ""
    private var onCloseListener: ((PayResult) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = title })
            addView(TextView(context).apply { text = content })
            addView(Button(context).apply {
                setOnClickListener {
                    VipActivity.LAUNCHER.start(requireActivity(), pageSource?.templateType, vipSource, title)
                }
            })
            addView(Button(context).apply { setOnClickListener { dismiss() } })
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
