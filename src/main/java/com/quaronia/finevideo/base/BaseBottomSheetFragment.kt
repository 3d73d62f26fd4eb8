package com.quaronia.finevideo.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet of the layout [getLayoutId] between an optional [getTopView] and [getBottomView],
 * [getDialogHeight] tall and opened fully. The subclass sets its views up in [initView]; the
 * listener set with [setOnDismissListener] hears when the sheet closes.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /** Told when the sheet closes. */
    interface OnDismissListener {
        fun dismiss()
    }

    private var contentView: View? = null
    private var onDismissListener: OnDismissListener? = null

    abstract fun getLayoutId(): Int

    /** The sheet's height in pixels. */
    abstract fun getDialogHeight(): Int

    /** A view shown above the content, or null. */
    open fun getTopView(): View? = null

    /** A view shown below the content, or null. */
    open fun getBottomView(): View? = null

    abstract fun initView()

    /** The view inflated from [getLayoutId], once the sheet's view is created. */
    fun getContentView(): View? = contentView

    fun setOnDismissListener(onDismissListener: OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        getTopView()?.let { root.addView(it) }
        val content = inflater.inflate(getLayoutId(), root, false)
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        getBottomView()?.let { root.addView(it) }
        contentView = content
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        val sheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        sheet.layoutParams = sheet.layoutParams.apply { height = getDialogHeight() }
        BottomSheetBehavior.from(sheet).apply {
            peekHeight = getDialogHeight()
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.dismiss()
    }
}
