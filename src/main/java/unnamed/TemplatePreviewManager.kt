package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.DiyTemplateItem

/**
 * Shows a template of a list in a preview dialog (its picture and name) with the actions save,
 * share, share to QQ and edit, each handed to the listener with the template.
 */
class TemplatePreviewManager private constructor() {
    var dialog: Dialog? = null
        private set

    fun showPreview(activity: Activity, anchor: View?, templates: List<DiyTemplateItem>, position: Int, listener: TemplateActionListener) {
        val item = templates.getOrNull(position) ?: return
        dialog?.dismiss()
        val preview = Dialog(activity)
        preview.setContentView(R.layout.dialog_template_preview)
        preview.findViewById<TextView>(R.id.tv_preview_name).text = item.name
        ImageLoader.loadImage(activity, item.coverUrl, preview.findViewById<ImageView>(R.id.iv_preview), 8)
        fun action(id: Int, run: (DiyTemplateItem?) -> Unit) = preview.findViewById<View>(id).setOnClickListener {
            preview.dismiss()
            run(item)
        }
        action(R.id.tv_preview_save, listener::onSave)
        action(R.id.tv_preview_share, listener::onShare)
        action(R.id.tv_preview_share_qq, listener::onShareQQ)
        action(R.id.tv_preview_edit, listener::onEdit)
        preview.show()
        dialog = preview
        preview.setOnDismissListener { if (dialog === preview) dialog = null }
    }

    companion object {
        private val instance = TemplatePreviewManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
