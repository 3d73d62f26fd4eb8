package unnamed

import com.blankj.utilcode.util.SPUtils

/**
 * Launch credits of the splash: a launch consumes one when there is one, otherwise it requests
 * one, and the splash checks a little later whether the count rose.
 */
object LaunchRecorder {
    private const val KEY_COUNT = "launch_recorder_count"

    @JvmStatic
    fun getCount(): Int = SPUtils.getInstance().getInt(KEY_COUNT, 0)

    @JvmStatic
    fun consume() {
        val count = getCount()
        if (count > 0) SPUtils.getInstance().put(KEY_COUNT, count - 1)
    }

    @JvmStatic
    fun request() {
        SPUtils.getInstance().put(KEY_COUNT, getCount() + 1)
    }
}
