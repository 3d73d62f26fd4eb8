package unnamed

import android.content.Intent
import com.brimelor.wallpaper.base.bean.PageTag

/**
 * 在 Intent 中存取页面来源标记 [PageTag]
 */
object PageTagHelper {

    private val KEY_PAGE_TAG = PageTag::class.java.name

    fun putPageTag(intent: Intent, pageTag: PageTag?) {
        intent.putExtra(KEY_PAGE_TAG, pageTag)
    }

    fun fromIntent(intent: Intent?): PageTag? {
        return intent?.getSerializableExtra(KEY_PAGE_TAG) as? PageTag
    }
}
