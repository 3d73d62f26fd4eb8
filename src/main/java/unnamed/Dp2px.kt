package unnamed

import android.content.Context

/** This many dp in whole pixels of the context's display. */
fun Int.dp2px(context: Context): Int = DensityUtils.dp2px(this, context)
