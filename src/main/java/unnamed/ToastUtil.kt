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

/** 短提示（顶层写法） */
fun toast(message: String, context: Context) = ToastUtil.show(message, context)
