package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * 可上报曝光的列表：所在的 RecyclerView 与每一项的 id
 */
interface ReportAdapter {
    val recyclerView: RecyclerView?

    fun getItemId(position: Int): String?
}
