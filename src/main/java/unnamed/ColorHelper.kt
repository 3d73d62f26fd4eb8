package unnamed

import android.graphics.Color

fun String.mapToColor(): Int = ColorHelper.parseColor(this)

/**
 * Parses the app's colour strings. A string that is no colour (as a hidden string is in this
 * build, where [StringDecoder] hands back what it is given) gives a mid grey, readable on the
 * pages' white and black.
 */
object ColorHelper {
    @JvmStatic
    fun parseColor(colorString: String): Int = try {
        Color.parseColor(colorString)
    } catch (e: IllegalArgumentException) {
        Color.GRAY
    } catch (e: StringIndexOutOfBoundsException) {
        Color.GRAY
    }
}
