package unnamed

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.quaronia.finevideo.module.sign.view.SignDashBoardAdapter

/**
 * One day of the sign-in board: the day (1 to 7), its reward, the days signed so far and whether
 * the user signed in today (signStatus 1). Days signed show as received; the seventh has its own look.
 */
class SignDayItem(val day: Int, val money: String, val signedDays: Int, val signStatus: Int) : MultiItemEntity {
    override val itemType: Int
        get() = if (day == 7) {
            if (day <= signedDays) SignDashBoardAdapter.TYPE_SEVENTH_DAY_RECEIVED else SignDashBoardAdapter.TYPE_SEVENTH_DAY
        } else {
            if (day <= signedDays) SignDashBoardAdapter.TYPE_NORMAL_RECEIVED else SignDashBoardAdapter.TYPE_NORMAL
        }
}
