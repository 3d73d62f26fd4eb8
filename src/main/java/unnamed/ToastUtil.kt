package unnamed

import android.content.Context
import android.widget.Toast

/**
 * 短提示
 */
object ToastUtil {

    fun show(message: String, context: Context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
