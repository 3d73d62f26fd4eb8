package com.brimelor.base.helper

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.brimelor.base.dialog.PermissionHintDialog
import com.brimelor.base.dialog.PermissionPreTipsDialog
import com.brimelor.base.dialog.RequestPermissionDialog
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.base.R
import unnamed.PopupBuilder

/**
 * 相册权限申请：已授权直接放行；否则在系统弹框上方说明用途并申请，被拒时提示去设置开启
 */
object PermissionHelper {

    private val KEY_REQUEST = PermissionHelper::class.java.name + ".request"

    /** 申请权限的功能场景与来源页 */
    class Params(scene: FunctionScene, fromPage: PageTag)

    interface PermissionCallback {
        fun onGranted()

        fun onDenied()
    }

    private fun albumPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

    private fun isGranted(activity: Activity, permissions: Array<String>) = permissions.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermission(activity: Activity, params: Params, callback: PermissionCallback) {
        val permissions = albumPermissions()
        if (isGranted(activity, permissions)) {
            callback.onGranted()
            return
        }
        if (activity !is ComponentActivity) {
            callback.onDenied()
            return
        }
        val hint = PopupBuilder.Builder(activity).hasShadowBg(false)
            .asCustom(PermissionHintDialog(activity, activity.getString(R.string.permission_album_hint)))
        hint.show()
        activity.activityResultRegistry.register(KEY_REQUEST, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            hint.dismiss()
            if (result.isNotEmpty() && result.values.all { it }) {
                callback.onGranted()
            } else {
                showDenied(activity, callback)
            }
        }.launch(permissions)
    }

    /** 先弹出权限用途说明，确认后再申请 */
    fun requestPermissionWithDialog(activity: Activity, params: Params, callback: PermissionCallback) {
        if (isGranted(activity, albumPermissions())) {
            callback.onGranted()
            return
        }
        PermissionPreTipsDialog.show(activity, activity.getString(R.string.permission_album_hint)) {
            requestPermission(activity, params, callback)
        }
    }

    private fun showDenied(activity: Activity, callback: PermissionCallback) {
        RequestPermissionDialog.show(
            activity,
            activity.getString(R.string.permission_album_denied_title),
            activity.getString(R.string.permission_album_denied_info),
            object : RequestPermissionDialog.Callback2 {
                override fun onCancel() {
                    callback.onDenied()
                }

                override fun onConfirm() {
                    activity.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                    )
                    callback.onDenied()
                }
            })
    }
}
