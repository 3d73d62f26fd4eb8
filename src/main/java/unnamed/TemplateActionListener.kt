package unnamed

import com.quaronia.finevideo.mvp.model.bean.DiyTemplateItem

/** The actions of a template's preview. */
interface TemplateActionListener {
    fun onShareQQ(item: DiyTemplateItem?)
    fun onSave(item: DiyTemplateItem?)
    fun onEdit(item: DiyTemplateItem?)
    fun onShare(item: DiyTemplateItem?)
}
