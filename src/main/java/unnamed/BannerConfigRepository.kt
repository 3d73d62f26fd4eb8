package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.NotificationTarget
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult

/** The banner configuration: a refresh fetches the banner list and keeps it for the reads; a failed fetch keeps the old list. */
object BannerConfigRepository {
    private const val KEY_BANNER_CONFIG = "banner_config"

    @JvmStatic
    fun refresh() {
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            SpecialEffectTopBannerRequest(52),
            object : DataCallback<HttpResult<List<SpecialEffectTopBannerConfig>>>() {
                override fun onSuccess(result: HttpResult<List<SpecialEffectTopBannerConfig>>) {
                    result.data?.let { SharedPrefs.putString(KEY_BANNER_CONFIG, Gson().toJson(it)) }
                }
            })
    }

    /** The banners kept for the foreground notification, as JSON under the banner configuration key. */
    @JvmStatic
    fun getForegroundBannerList(): List<SpecialEffectTopBannerConfig> {
        val json = SharedPrefs.getString(KEY_BANNER_CONFIG)
        if (json.isEmpty()) {
            return emptyList()
        }
        return try {
            Gson().fromJson<List<SpecialEffectTopBannerConfig>>(
                json,
                object : TypeToken<List<SpecialEffectTopBannerConfig>>() {}.type
            ) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    @JvmStatic
    fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String,
        manager: NotificationManager
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    /** Loads a banner into the notification's view; with no URL the default image shows. */
    @JvmStatic
    fun loadBannerImage(
        context: Context,
        notification: Notification,
        viewId: Int,
        remoteViews: RemoteViews,
        imageUrl: String?,
        defaultResource: Int,
        notificationId: Int
    ) {
        if (imageUrl.isNullOrEmpty()) {
            remoteViews.setImageViewResource(viewId, defaultResource)
            return
        }
        try {
            Glide.with(context.applicationContext)
                .asBitmap()
                .load(Uri.parse(imageUrl))
                .into(NotificationTarget(context, viewId, remoteViews, notification, notificationId))
        } catch (e: Exception) {
            remoteViews.setImageViewResource(viewId, defaultResource)
        }
    }
}
