/*
 * Shows the age-change entry page for one direction, young or old, which arrives as an int code in
 * an intent extra. initListeners reads that code into type and loads the matching circular preview
 * image. The ivSet button opens a face picker whose scene and page tag follow type, and a picked
 * image starts AgeChangeExecAct in the same direction. Page views and taps are reported through
 * trackEvent.
 */
package com.dalritro.pipi.wallpaper.functions.age_change

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.luck.picture.lib.entity.LocalMedia
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.bean.PageTag
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import unnamed.CircleTransform
import unnamed.EventTracker4
import unnamed.FaceMediaPicker
import unnamed.ImageLoader4
import unnamed.MediaPickCallback
import unnamed.StringDecoder

class AgeChangeDetailAct : BaseActivity() {

    companion object {
        /**
         * Passes the direction as its int code under the same extra key that trackEvent,
         * initListeners and the picker callback read back.
         */
        fun start(context: Context, type: AgeChangeExecAct.Type) {
            context.startActivity(
                Intent(context, AgeChangeDetailAct::class.java).apply {
                    putExtra(StringDecoder.decode("VVJdYUtIVA=="), type.code)
                }
            )
        }
    }

    /**
     * Holds the young code until initListeners replaces it with the extra; if the extra is absent,
     * the young code stays.
     */
    private var type = AgeChangeExecAct.Type.CHANGE_TO_YOUNG.code

    /**
     * Sends one event with the given category, pageTag and detail, plus a source label. The label
     * depends on whether the extra holds the CHANGE_TO_OLD code; any other code, including a
     * missing extra, selects the second label.
     */
    private fun trackEvent(pageTag: String, category: String = StringDecoder.decode("3Jqe07G92JOB"), detail: String = StringDecoder.decode("07eB0LWD")) {
        val source = if (intent.getIntExtra(StringDecoder.decode("VVJdYUtIVA=="), AgeChangeExecAct.Type.CHANGE_TO_YOUNG.code) == AgeChangeExecAct.Type.CHANGE_TO_OLD.code) StringDecoder.decode("0qKO0Lex1qmM0qmC") else StringDecoder.decode("0a6m0LqI2Y2z0buD")
        EventTracker4.track(StringDecoder.decode("VVJdalFQUFxTUQ=="), EventTracker4.buildParams(
                StringDecoder.decode("0YyM3Iy81L2s0riaBBwI"),
                category,
                pageTag,
                detail,
                source
            ))
    }

    override fun initViews() {
        super.initViews()
        trackEvent(pageTag = "", detail = StringDecoder.decode("0q6l0Lex"))
    }

    override fun initWidgets() {
        super.initWidgets()

        findViewById<ImageView>(R.id.ivSet).setOnClickListener {
            trackEvent(pageTag = StringDecoder.decode("0b2O0Y+k17693aeW"))

            // This local shadows the field, so this.type is the field read at tap time and
            // type.code is always CHANGE_TO_OLD's code.
            val type = AgeChangeExecAct.Type.CHANGE_TO_OLD
            val selectParams = FaceMediaPicker.SelectParams(
                if (this.type == type.code) FunctionScene.AGE_CHANGE_OLD else FunctionScene.AGE_CHANGE_YOUNG,
                if (this.type == type.code) PageTag(StringDecoder.decode("0qKO0Lex1qmM0qmC")) else PageTag(StringDecoder.decode("0a6m0LqI2Y2z0buD"))
            )
            FaceMediaPicker.selectWithPermission(this, selectParams, object :
                MediaPickCallback {
                override fun onPicked(media: LocalMedia) {
                    // Reads the extra again instead of the field, so the direction passed on is
                    // the one this page was started with.
                    AgeChangeExecAct.start(
                        this@AgeChangeDetailAct,
                        media,
                        AgeChangeExecAct.Type.fromCode(
                            intent.getIntExtra(StringDecoder.decode("VVJdYUtIVA=="), AgeChangeExecAct.Type.CHANGE_TO_YOUNG.code)
                        )
                    )
                }

                // A cancelled pick does nothing and leaves the page open.
                override fun cancel() {
                }
            })
        }

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            trackEvent(pageTag = StringDecoder.decode("3Iqs0Kmm"))
            finish()
        }
    }

    override fun initListeners() {
        super.initListeners()

        type = intent.getIntExtra(StringDecoder.decode("VVJdYUtIVA=="), AgeChangeExecAct.Type.CHANGE_TO_YOUNG.code)
        // For example, the CHANGE_TO_OLD code shows img_age_change3, while the young code or any
        // other value shows img_age_change1.
        ImageLoader4.with(this).load(if (type == AgeChangeExecAct.Type.CHANGE_TO_OLD.code) R.mipmap.img_age_change3 else R.mipmap.img_age_change1)
            .transform(CircleTransform())
            .into(findViewById<ImageView>(R.id.ivBg))

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_age_change_detail
    }
}
