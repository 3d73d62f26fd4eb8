package unnamed

import androidx.appcompat.app.AppCompatActivity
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
}
