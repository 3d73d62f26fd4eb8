package unnamed

import android.content.Context

/** This many dp, in pixels of the context's screen. */
fun Int.dp(context: Context): Int = DensityUtils.dp2px(this, context)
