package com.dalritro.pipi.wallpaper.functions.hair_change

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.SPUtils
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.base.my_enum.GenderEnum
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.detail.SpecialEffectsModuleHelper
import com.dalritro.pipi.wallpaper.functions.hair_change.dialog.GenderSelectDialog
import com.dalritro.pipi.wallpaper.functions.hair_change.exec.HairChangeExecVBAct
import com.dalritro.pipi.wallpaper.home.bean.MaterialBean
import kotlinx.android.synthetic.main.activity_hair_change_detail.*
import com.airbnb.lottie.LottieCompositionFactory as AnimationLoader
import com.airbnb.lottie.LottieDrawable
import unnamed.AppState
import unnamed.Callback2
import unnamed.EventTracker4
import unnamed.FeatureFlags
import unnamed.ImageLoader4
import unnamed.PageTagHelper
import unnamed.StringDecoder

class HairChangeDetailAct : BaseActivity() {

    companion object Launcher {
        private val DEBOUNCE_KEY = StringDecoder.decode("")

        fun start(context: Context, pageTag: PageTag) {
            val intent = Intent(context, HairChangeDetailAct::class.java)
            PageTagHelper.putPageTag(intent, pageTag)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SPUtils.getInstance().put(StringDecoder.decode(""), true)
    }

    override fun getLayoutId(): Int = R.layout.activity_hair_change_detail

    override fun initViews() {
        super.initViews()
        if (readGender() == GenderEnum.UNKNOWN) {
            GenderSelectDialog.show(this, object : unnamed.Callback2<GenderEnum> {
                override fun call(param: GenderEnum) {
                    saveGender(param)
                    refreshGenderImage()
                }
            })
        } else {
            refreshGenderImage()
        }
    }

    override fun initWidgets() {
        super.initWidgets()

        ivClose.setOnClickListener {
            trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
            finish()
        }

        ivChangeGender.setOnClickListener {
            val currentGender = readGender()
            val newGender =
                if (currentGender == GenderEnum.BOY) GenderEnum.GIRL else GenderEnum.BOY
            saveGender(newGender)
            refreshGenderImage()
            trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }

        ivSet.setOnClickListener {
            pickMedia()
        }

        ivImage.setOnClickListener {
            pickMedia()
        }
    }

    override fun initListeners() {
        trackEvent(StringDecoder.decode(""))
    }

    private fun refreshGenderImage() {
        val gender = readGender()

        ImageLoader4.with(this)
            .load(
                if (gender == GenderEnum.BOY)
                    R.mipmap.img_hair_change_detail_gender_0
                else
                    R.mipmap.img_hair_change_detail_gender_1
            )
            .into(ivChangeGender)

        val assetPrefix = StringDecoder.decode("") +
                (if (readGender() == GenderEnum.BOY) StringDecoder.decode("") else StringDecoder.decode(""))
        val assetJson = assetPrefix + StringDecoder.decode("")
        val assetFolder = assetPrefix + StringDecoder.decode("")

        AnimationLoader.fromAsset(this, assetJson)
            .addListener { composition ->
                ivImage.setImageAssetsFolder(assetFolder)
                ivImage.setComposition(composition)
                ivImage.setRepeatCount(LottieDrawable.INFINITE)
                ivImage.setProgress(0f)
                ivImage.playAnimation()
            }
    }

    private fun readGender(): GenderEnum {
        return SpecialEffectsModuleHelper.getGender()
    }

    private fun saveGender(gender: GenderEnum) {
        SpecialEffectsModuleHelper.setGender(gender)
    }

    private fun trackEvent(
        row: String,
        col: String = ""
    ) {
        EventTracker4.track(
            StringDecoder.decode(""),
            EventTracker4.buildParams(
                category = StringDecoder.decode(""),
                action = StringDecoder.decode(""),
                label = col,
                content = row,
                eventType = AppState.getGender().code,
                gender = pageTag?.info ?: "",
                source = readGender().code.toString()
            )
        )
    }

    private fun pickMedia() {
        if (!DebouncingUtils.isValid(DEBOUNCE_KEY, 800)) return
        trackEvent(StringDecoder.decode(""), StringDecoder.decode(""))

        SpecialEffectsModuleHelper.selectMedia(
            activity = this@HairChangeDetailAct,
            material = MaterialBean(),
            functionScene = FunctionScene.HAIR_CHANGE,
            maxSelect = 1,
            listener = object : SpecialEffectsModuleHelper.MediaSelectListener {
                override fun onSelected(media: LocalMedia) {
                    if (FeatureFlags.isEnabled(this@HairChangeDetailAct)) {
                        HairChangeExecVBAct.start(
                            this@HairChangeDetailAct,
                            media,
                            readGender(),
                            pageTag ?: PageTag("")
                        )
                    } else {
                        HairChangeDetectResultDialog.show(
                            this@HairChangeDetailAct,
                            readGender(),
                            media,
                            pageTag
                        )
                    }
                }

                override fun onCancel() {
                }
            })
    }
}
