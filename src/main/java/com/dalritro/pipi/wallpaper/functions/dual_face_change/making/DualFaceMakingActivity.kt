/*
 * Runs the screen that makes a dual-face image: a caller starts it for a result with a material
 * and a list of picked media, and initView unpacks both into the view model and wires the
 * observers. The view model's result LiveData decides how the screen exits: Success opens the
 * result screen and returns RESULT_OK, while any other result shows a toast and returns
 * RESULT_CANCELED. The estimate LiveData drives the duration display. Pressing back opens a retain
 * dialog and only cancels the task and leaves when the dialog reports true.
 */
package com.dalritro.pipi.wallpaper.functions.dual_face_change.making

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseNatureActivity
import com.brimelor.wallpaper.base.enum_class.BusinessScene
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.databinding.ActivityDualFaceMakingBinding
import com.dalritro.pipi.wallpaper.detail.activity.EffectsDetailAct
import com.dalritro.pipi.wallpaper.detail.activity.MakeResultAct
import com.dalritro.pipi.wallpaper.detail.elment.MakingRetainDialog
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlin.random.Random
import unnamed.AppState
import unnamed.Callback2
import unnamed.DimenUtil
import unnamed.EventTracker4
import unnamed.ImageLoader2
import unnamed.LocalMediaStore as MediaListCodec
import unnamed.PopupBuilder
import unnamed.SceneMapper
import unnamed.StringDecoder

class DualFaceMakingActivity :
    BaseNatureActivity<ActivityDualFaceMakingBinding, DualFaceMakingVM>() {

    companion object {
        /**
         * Passed to startActivityForResult by start, so callers can match it in onActivityResult
         * against the RESULT_OK or RESULT_CANCELED this screen sets.
         */
        public const val REQUEST_CODE = 10086

        private val EXTRA_MATERIAL: String = StringDecoder.decode("X1BBeFNMVEBdVVl6UFNW")
        private val EXTRA_MEDIA_LIST: String = StringDecoder.decode("X1BBeFdcWFN4XUZMf0FXXw==")

        /**
         * The media list goes across as a JSON string built by MediaListCodec, and initView turns
         * it back into a list with parseMedia.
         */
        fun start(activity: Activity, bean: MaterialBean, list: List<LocalMedia>) {
            val intent = Intent(activity, DualFaceMakingActivity::class.java)
            intent.putExtra(EXTRA_MATERIAL, bean)
            intent.putExtra(EXTRA_MEDIA_LIST, MediaListCodec.toJson(list))
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {

        reportEvent(eventType = StringDecoder.decode("0q6l0Lex"))

        val intent = intent
        // If the extra is absent, a fixed fallback string is parsed instead of null.
        val mediaJson = intent.getStringExtra(EXTRA_MEDIA_LIST) ?: StringDecoder.decode("b2g=")
        viewModel.mediaList.addAll(MediaListCodec.parseMedia(mediaJson))

        // The cast is to a nullable type, so a missing extra leaves material null; later reads use
        // safe calls and fall back to empty strings.
        viewModel.material = intent.getSerializableExtra(EXTRA_MATERIAL) as MaterialBean?

        viewModel.material?.thumbUrl?.let {
            ImageLoader2.display(binding.thumbImage, it, DimenUtil.toPx(16, this))
        }

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // Every result that is not Success, whatever its type, takes the failure path.
        viewModel.getResultLiveData().observe(this) { result ->
            if (result is DualFaceMakingVM.UiResult.Success) {
                openResult(result.imgUrl)
            } else {
                ToastUtils.showShort(StringDecoder.decode("0b2O0Y+k1JaF3IGd"))
                setResult(RESULT_CANCELED)
                finish()
            }
        }

        viewModel.getEstimateLiveData().observe(this) {
            // Each new estimate redraws with a freshly drawn factor, so the shown time can switch
            // between one and two times the estimate from one update to the next.
            updateDuration(it)
        }

    }

    override fun initListeners() {
        // Starts the work; cancelTask in the back handler is the only cancel path in this screen.
        viewModel.submitTask()
    }

    override fun onBackPressed() {

        val submitTime = viewModel.submitTime
        // Whole seconds since submission, truncated by integer division: 12,500 ms gives 12. A
        // submitTime of zero or less counts as not yet submitted and is reported as 0.
        val duration = if (submitTime > 0) (System.currentTimeMillis() - submitTime) / 1000 else 0L

        // The positional arguments map to eventName, eventType, unlockDes, videoNo and duration,
        // leaving extra empty.
        reportEvent(
            StringDecoder.decode("0bqu04Sw"),
            StringDecoder.decode("07eB0LWD"),
            viewModel.material?.unlockType()?.des ?: "",
            viewModel.material?.videoNo ?: "",
            duration.toString(),
        )

        PopupBuilder.Builder(this)
            .setPopup(
                MakingRetainDialog(
                    this,
                    FunctionScene.DUAL_FACE_IMG,
                    BusinessScene.COMMON,
                    resultCallback = object : Callback2<Boolean> {
                        override fun call(cancel: Boolean) {
                            if (cancel) {
                                viewModel.cancelTask()
                                // Qualified super is needed, because a plain onBackPressed here
                                // would open the dialog again.
                                super@DualFaceMakingActivity.onBackPressed()
                            }
                        }
                    },
                )
            )
            .show()

    }


    // Shows the estimated time multiplied by a random factor of 1 or 2
    private fun updateDuration(duration: Long) {
        val rate = Random.nextInt(1, 3)
        val durationView = binding.durationView
        // For example, an estimate of 30 is shown as 30 or 60.
        durationView.setDuration(duration * rate)
    }

    private fun openResult(imgUrl: String) {
        val params = MakeResultAct.ResultHolder()
        params.item = viewModel.material
        // The material may be null here if the extra was missing.
        params.label = ""
        MakeResultAct.start(
            this,
            params,
            imgUrl,
            FunctionScene.DUAL_FACE_IMG,
            BusinessScene.COMMON,
        )
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Every field defaults to empty. The category name is read from EffectsDetailAct's material
     * list, with an empty string if that is null, and extra is sent as the error code.
     */
    private fun reportEvent(
        eventName: String = "",
        eventType: String = "",
        unlockDes: String = "",
        videoNo: String = "",
        duration: String = "",
        extra: String = "",
    ) {
        EventTracker4.report(
            StringDecoder.decode("UlRbUG1dV1RRV0E="),
            EventTracker4.buildEvent(
                pageName = StringDecoder.decode("0ria3baA1ruN0qCwBBwI"),
                pageDes = StringDecoder.decode("0pib0K6Q1LqC0Iik0YqV2JOB3aia"),
                eventName = eventName,
                eventType = eventType,
                categoryName = EffectsDetailAct.getMaterialList()?.category?.categoryName ?: "",
                unlockDes = unlockDes,
                gender = AppState.gender.code,
                videoNo = videoNo,
                funcName = SceneMapper.getFuncName(FunctionScene.DUAL_FACE_IMG),
                funcId = SceneMapper.getFuncId(FunctionScene.DUAL_FACE_IMG),
                costTime = duration,
                errorCode = extra,
            )
        )
    }

}
