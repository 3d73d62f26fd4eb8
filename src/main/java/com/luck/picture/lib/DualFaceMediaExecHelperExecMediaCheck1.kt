/*
 * Runs a dual-face detection flow for one selected media item, with a loading dialog shown
 * throughout. The steps run in a fixed order, and each step must succeed before the next one
 * starts: check that the activity is alive, make sure the media is cached, upload it to get a URL,
 * then run detection on that URL. On any failed step the function hides the dialog, reports a
 * tracking event for the DUAL_FACE_IMG scene, calls onFail and returns early. On success it
 * records a DetectResponse on the media item before calling onSuccess.
 */
package com.luck.picture.lib

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.luck.picture.lib.DualFaceMediaExecHelper.DetectCallback
import com.luck.picture.lib.DualFaceMediaExecHelper.CheckResult as DetectResult
import com.luck.picture.lib.DualFaceMediaExecHelper.DualFaceParams
import com.brimelor.base.tc.DetectResponse
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope as CoroutineScopeOwner
import unnamed.EventTracker4 as EventReporter
import unnamed.LoadingDialogHelper
import unnamed.SceneMapper
import unnamed.StringDecoder

/**
 * 双人脸媒体检测任务
 *
 * 1. 显示加载框
 * 2. 检查媒体文件
 * 3. 上传图片
 * 4. 执行人脸检测
 * 5. 检测成功时读取缓存图片宽度，保存检测结果并回调
 * 6. 任一步骤失败时关闭加载框、上报事件并回调失败
 * */
suspend fun CoroutineScopeOwner.execMediaCheck(fragment: ComponentActivity, param: DualFaceParams, callback: DetectCallback) {


    LoadingDialogHelper.showLoading(StringDecoder.decode("0I+C3baA2Z2y0b2T0YqV"))
    // A destroyed activity fails the flow before any caching or upload starts. Otherwise the live
    // activity becomes the context for the later steps.
    val context = fragment.takeUnless { it.isDestroyed } ?: let {
        LoadingDialogHelper.hideLoading()
        var scene = FunctionScene.DUAL_FACE_IMG
        EventReporter.track(StringDecoder.decode("0I+C3baA15G00oCz"), StringDecoder.decode("3LKS0LiQ2ZWS0bqp"), param.getPhotoMode, SceneMapper.mapSceneName(scene), StringDecoder.decode("0pa404ez1JaF3IGd"), SceneMapper.mapSceneCode(scene))
        callback.onFail(StringDecoder.decode("V1pWQVdARdaMjtKRjw=="))
        return
    }
    val localMedia = param.localMedia
    // When ensureCached returns false, the flow fails and nothing is uploaded.
    if (!DualFaceMediaExecHelper.ensureCached(context, localMedia)) {
        LoadingDialogHelper.hideLoading()
        var scene = FunctionScene.DUAL_FACE_IMG
        EventReporter.track(StringDecoder.decode("0I+C3baA15G00oCz"), StringDecoder.decode("3LKS0LiQ2ZWS0bqp"), param.getPhotoMode, SceneMapper.mapSceneName(scene), StringDecoder.decode("0pa404ez1JaF3IGd"), SceneMapper.mapSceneCode(scene))
        callback.onFail(StringDecoder.decode("0buz0o6R1Lyr0a6G0JaJ2YaR"))
        return
    }
    // The current coroutine scope is passed to the upload. An empty string means no URL was
    // produced, which counts as a failure.
    val imageUrl = DualFaceMediaExecHelper.uploadToOss(context, localMedia, this)
    if (imageUrl.isEmpty()) {
        LoadingDialogHelper.hideLoading()
        var scene = FunctionScene.DUAL_FACE_IMG
        EventReporter.track(StringDecoder.decode("0I+C3baA15G00oCz"), StringDecoder.decode("3LKS0LiQ2ZWS0bqp"), param.getPhotoMode, SceneMapper.mapSceneName(scene), StringDecoder.decode("0pa404ez1JaF3IGd"), SceneMapper.mapSceneCode(scene))
        callback.onFail(StringDecoder.decode("0I2y0Y6YfmFn0ZGJ3Yad"))
        return
    }
    // Detection runs against the uploaded URL, not the local file.
    val detectResult = DualFaceMediaExecHelper.execBigDataDetect(this, imageUrl)
    when (detectResult) {
        is DetectResult.Success -> {
            // The success work is launched on the activity's lifecycle scope. This means
            // execMediaCheck returns before onSuccess runs, and that work is bound to the
            // activity's lifecycle.
            fragment.lifecycleScope.launch() {
                val cachePixel = DualFaceMediaExecHelper.getImageWidth(localMedia.cacheFileName)
                // getImageWidth returns -1 when the cached file is missing or unreadable. In that
                // case the width already stored on the media item, for example 1080, is used
                // instead.
                val imageWidth = if (cachePixel == -1) localMedia.width else cachePixel
                // The response is stored on the media item first, so onSuccess receives the same
                // object that localMedia now holds.
                localMedia.detectResponse = DetectResponse.fromDetections(imageWidth, detectResult.data, imageUrl)
                LoadingDialogHelper.hideLoading()
                var scene = FunctionScene.DUAL_FACE_IMG
                EventReporter.track(StringDecoder.decode("0I+C3baA15G00oCz"), StringDecoder.decode("3LKS0LiQ2ZWS0bqp"), param.getPhotoMode, SceneMapper.mapSceneName(scene), StringDecoder.decode("0pa404ez17qk0b+n"), SceneMapper.mapSceneCode(scene))
                callback.onSuccess(localMedia.detectResponse)
            }
        }
        is DetectResult.Failure -> {
            LoadingDialogHelper.hideLoading()
            var scene = FunctionScene.DUAL_FACE_IMG
            EventReporter.track(StringDecoder.decode("0I+C3baA15G00oCz"), StringDecoder.decode("3LKS0LiQ2ZWS0bqp"), param.getPhotoMode, SceneMapper.mapSceneName(scene), StringDecoder.decode("0pa404ez1JaF3IGd"), SceneMapper.mapSceneCode(scene))
            // The detector's own message is appended to a fixed prefix, so the caller can see why
            // detection failed.
            callback.onFail(StringDecoder.decode("0pa404ez1JaF3IGdGRJVQlUUCRU=") + detectResult.message)
        }
        else -> {
            LoadingDialogHelper.hideLoading()
            var scene = FunctionScene.DUAL_FACE_IMG
            EventReporter.track(StringDecoder.decode("0I+C3baA15G00oCz"), StringDecoder.decode("3LKS0LiQ2ZWS0bqp"), param.getPhotoMode, SceneMapper.mapSceneName(scene), StringDecoder.decode("0pa404ez1JaF3IGd"), SceneMapper.mapSceneCode(scene))
            callback.onFail(StringDecoder.decode("0pa404ez1JaF3IGd"))
        }
    }
}
