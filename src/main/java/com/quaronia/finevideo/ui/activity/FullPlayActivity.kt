package com.quaronia.finevideo.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.PlayRequest
import com.quaronia.finevideo.http.bean.PlayResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.ui.widget.paly.DesPlayView
import com.quaronia.finevideo.utils.FileUtils

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.actvity_full_start.*

import org.litepal.LitePal

import unnamed.StringDecoder
import unnamed.DataCallback

class FullPlayActivity : BaseActivity() {
    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")
    }

    var disposable : Disposable? = null

    override fun onPageCreated(savedInstanceState: Bundle?) {
        video_view.setPlayingCache(true, FileUtils.getVideoCacheDir(), 60 * 60, 50)//设置边播放边缓存
        video_view.setAutoPlay(true)
        val videoId = intent.getStringExtra(StringDecoder.decode("", ""))
        val coverUrl = intent.getStringExtra(StringDecoder.decode("", ""))
        val path = intent.getStringExtra(StringDecoder.decode("", ""))
        video_view.mDesTopView?.setClickListener(View.OnClickListener { finish() })
        video_view.mCurrentScreenMode = DesPlayView.ScreenMode.Full
        video_view.mBottomView?.mFullStateBtn?.visibility = View.GONE
        video_view.mBottomProgress?.visibility = View.GONE
        video_view.mBottomView?.visibility = View.VISIBLE
        video_view.mDesTopView?.setMenuVisible(false)
        video_view.setCoverUrl(coverUrl)
        if (videoId == null) {
            if (!TextUtils.isEmpty(path)) {
                val uploadVideos = LitePal.where(StringDecoder.decode("", ""), path)
                    .find(UploadVideo::class.java)
                if (uploadVideos.isNotEmpty()) {
                    val filePath = uploadVideos[0].filePath
                    video_view.prepareWithUrl(filePath ?: "")
                } else {
                    ToastUtils.showShort(R.string.toast_video_no_upload)
                    finish()
                }
            }
        } else {
            disposable = RetrofitHelper.request(StringDecoder.decode("", ""), PlayRequest(videoId, path, 2),
                object : DataCallback<HttpResult<PlayResponse>>() {
                    override fun onSuccess(t: HttpResult<PlayResponse>) {
                        val playAuth = AliyunPlayAuth.AliyunPlayAuthBuilder()
                        playAuth.setVid(t.data.videoMeta.videoId)
                        playAuth.setPlayAuth(t.data.playAuth)
                        video_view.prepareWithAuth(playAuth.build())
                    }

                })
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .reset()
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    override fun getLayoutId(): Int {
        return R.layout.actvity_full_start
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_my_play_full)
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_my_play_full)
    }

    override fun getSensorSource(): String? {
        return null
    }

    override fun onDestroy() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        video_view.releasePlayer()
        super.onDestroy()
    }

    override fun onPause() {
        video_view.pausePlayback()
        super.onPause()
    }
}
