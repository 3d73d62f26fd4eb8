package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.quaronia.finevideo.mvp.model.bean.LocalFolder

/** The picture folders of the batch import's folder list: each one's name and count; the first is selected. */
class FolderAdapter(private val context: Context, private val folders: List<LocalFolder>) : BaseAdapter() {
    val selectedFolder: LocalFolder?
        get() = folders.firstOrNull()

    override fun getCount() = folders.size

    override fun getItem(position: Int) = folders[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as? TextView
            ?: LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        view.text = folders[position].toString()
        return view
    }
}
