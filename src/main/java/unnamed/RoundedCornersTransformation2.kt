package unnamed

import android.content.Context
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/** Rounds a picture's corners by radiusDp (0: square corners), in the screen's density of context. */
class RoundedCornersTransformation2(context: Context?, radiusDp: Int) : RoundedCornersTransformation(
    (radiusDp * (context?.resources?.displayMetrics?.density ?: 1f)).toInt(), 0
)
