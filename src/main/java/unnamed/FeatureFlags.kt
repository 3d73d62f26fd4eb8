package unnamed

import android.content.Context

/**
 * Switches of the review-mode pages, kept in their own preferences file (off until set).
 */
object FeatureFlags {
    private const val PREFS_NAME = "feature_flags"
    private const val KEY_ENABLED = "feature_enabled"

    /** On, the substitute main page shows only the local wallpapers. */
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ENABLED, false)
}
