package unnamed

import android.media.MediaScannerConnection
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Utils
import androidx.appcompat.widget.Toolbar

/** Screen helpers. */
object CropUtils {

    /**
     * Sets up the toolbar that [activity] took as its action bar: the action bar's own title shows
     * only if [showTitle] (the screen may show its title in a view of its own), and the toolbar's
     * navigation button goes back as the back key does.
     */
    @JvmStatic
    fun setup(activity: AppCompatActivity, toolbar: Toolbar, showTitle: Boolean) {
        activity.supportActionBar?.setDisplayShowTitleEnabled(showTitle)
        toolbar.setNavigationOnClickListener { activity.onBackPressed() }
    }

    /** The gallery's helpers. */
    object StatusBarHelper {
        /** Has the media scanner add the file at path to the gallery. */
        @JvmStatic
        fun scanFile(path: String) = MediaScannerConnection.scanFile(Utils.getApp(), arrayOf(path), null, null)
    }
}
