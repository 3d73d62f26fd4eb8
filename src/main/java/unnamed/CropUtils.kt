package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.view.View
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

    /** Shows the view, or takes it out of the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Opens the app's page in an installed app store (nothing when none is installed). */
    @JvmStatic
    fun goToMarket(activity: Activity) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (e: ActivityNotFoundException) {
        }
    }

    /** Inserts the picture at path into the gallery (MediaStore). */
    @JvmStatic
    fun insertToGallery(path: String) = MediaSaver.saveImage(Utils.getApp(), path)

    /**
     * The size [width, height] in pixels of a frame of the aspect targetWidth:targetHeight that fits
     * a container of containerHeight pixels and the screen's width, [marginDp] from each edge.
     */
    @JvmStatic
    fun calculateSize(containerHeight: Int, targetWidth: Int, targetHeight: Int, marginDp: Float): IntArray {
        val margin = DensityUtil.dpToPx(marginDp) * 2
        val maxWidth = DensityUtil.screenWidth() - margin
        var height = containerHeight - margin
        var width = height * targetWidth / targetHeight
        if (width > maxWidth) {
            width = maxWidth
            height = width * targetHeight / targetWidth
        }
        return intArrayOf(width, height)
    }

    /** The gallery's helpers. */
    object StatusBarHelper {
        /** Has the media scanner add the file at path to the gallery. */
        @JvmStatic
        fun scanFile(path: String) = MediaScannerConnection.scanFile(Utils.getApp(), arrayOf(path), null, null)
    }
}
