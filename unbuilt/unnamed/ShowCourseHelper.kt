package unnamed

import android.content.Context

import com.blankj.utilcode.util.RomUtils
import com.brimelor.wallpaper.base.CourseType
import com.brimelor.wallpaper.base.CourseVideoDialog
import com.brimelor.wallpaper.base.constants.Tag

object ShowCourseHelper {
    private fun getRomCourseType(): CourseType? {
        return when {
            RomUtils.isHuawei() -> CourseType.PERMISSION_FOR_DECORATE_HW
            RomUtils.getRomInfo().name == StringDecoder.decode("") -> CourseType.PERMISSION_FOR_DECORATE_HONOR
            RomUtils.isOppo() -> CourseType.PERMISSION_FOR_DECORATE_OPPO
            RomUtils.isVivo() -> CourseType.PERMISSION_FOR_DECORATE_VIVO
            RomUtils.isXiaomi() -> CourseType.PERMISSION_FOR_DECORATE_XM
            else -> null
        }
    }

    private fun showCourseDialog(context: Context, type: CourseType, canceledOnTouchOutside: Boolean) {
        PopupBuilder.Builder(context)
            .setCancelable(false)
            .setCanceledOnTouchOutside(canceledOnTouchOutside)
            .setContentView(CourseVideoDialog(context, type))
            .show()
    }

    //主题教程
    fun showThemeCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        showCourseDialog(context, CourseType.THEME, canceledOnTouchOutside)
    }

    //推送部件教程
    fun showPushWidgetCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = if (RomUtils.isVivo()) CourseType.PUSH_WIDGET_FOR_VIVO else CourseType.PUSH_WIDGET_FOR_XM
        showCourseDialog(context, type, canceledOnTouchOutside)
    }

    //全新超级部件教程
    fun showSuperWidgetCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.NEW_SUPER_WIDGET_FOR_HW
            RomUtils.isOppo() -> CourseType.NEW_SUPER_WIDGET_FOR_OPPO
            RomUtils.isVivo() -> CourseType.NEW_SUPER_WIDGET_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.NEW_SUPER_WIDGET_FOR_XM
            else -> CourseType.NEW_SUPER_WIDGET_FOR_HW
        }
        showCourseDialog(context, type, canceledOnTouchOutside)
    }

    fun showNewWidgetCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.NEW_WIDGET_FOR_HW
            RomUtils.isOppo() -> CourseType.NEW_WIDGET_FOR_OPPO
            RomUtils.isVivo() -> CourseType.NEW_WIDGET_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.NEW_WIDGET_FOR_XM
            else -> CourseType.NEW_WIDGET_FOR_HW
        }
        showCourseDialog(context, type, canceledOnTouchOutside)
    }

    //蓝牙
    fun showBluetoothCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.NEW_BLUETOOTH_FOR_HW
            RomUtils.isOppo() -> CourseType.NEW_BLUETOOTH_FOR_OPPO
            RomUtils.isVivo() -> CourseType.NEW_BLUETOOTH_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.NEW_BLUETOOTH_FOR_XM
            else -> CourseType.NEW_BLUETOOTH_FOR_HW
        }
        showCourseDialog(context, type, canceledOnTouchOutside)
    }

    //快速开关
    fun showAccessibleCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.ACCESSIBLE_FOR_HW
            RomUtils.getRomInfo().name == StringDecoder.decode("") -> CourseType.ACCESSIBLE_FOR_HONOR
            RomUtils.isOppo() -> CourseType.ACCESSIBLE_FOR_OPPO
            RomUtils.isVivo() -> CourseType.ACCESSIBLE_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.ACCESSIBLE_FOR_XM
            else -> CourseType.ACCESSIBLE_FOR_HW
        }
        showCourseDialog(context, type, canceledOnTouchOutside)
    }

    //桌面小组件教程
    fun showWidgetCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = if (RomUtils.isVivo()) CourseType.WIDGET_FOR_VIVO else CourseType.WIDGET
        showCourseDialog(context, type, canceledOnTouchOutside)
    }

    //自定义Icon教程
    fun showCustomIconCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        showCourseDialog(context, CourseType.CUSTOM_ICON, canceledOnTouchOutside)
    }

    //各品牌手机权限问题教程
    fun showRomCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = getRomCourseType()
        if (type != null) {
            Tag.log(StringDecoder.decode("") + type.url)
            showCourseDialog(context, type, canceledOnTouchOutside)
        } else {
            Tag.log(StringDecoder.decode(""))
        }
    }

    //多分类显示教程
    fun showMulticlassCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        showCourseDialog(context, CourseType.MULTICLASS_WALLPAPER, canceledOnTouchOutside)
    }

    //文字锁屏教程
    fun showTextLockCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        showCourseDialog(context, CourseType.TEXT_LOCK, canceledOnTouchOutside)
    }

    //悬浮壁纸教程
    fun showFloatCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        val type = when {
            RomUtils.isHuawei() -> CourseType.FLOAT_FOR_HW
            RomUtils.getRomInfo().name == StringDecoder.decode("") -> CourseType.FLOAT_FOR_HONOR
            RomUtils.isOppo() -> CourseType.FLOAT_FOR_OPPO
            RomUtils.isVivo() -> CourseType.FLOAT_FOR_VIVO
            RomUtils.isXiaomi() -> CourseType.FLOAT_FOR_XM
            else -> CourseType.FLOAT_FOR_HW
        }
        showCourseDialog(context, type, canceledOnTouchOutside)
    }

    //智能分类显示教程
    fun showAssortedCourse(context: Context, canceledOnTouchOutside: Boolean = false) {
        showCourseDialog(context, CourseType.ASSORTED, canceledOnTouchOutside)
    }

}
