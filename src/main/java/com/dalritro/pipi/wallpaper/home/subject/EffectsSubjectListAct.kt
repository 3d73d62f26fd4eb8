/*
 * Shows a subject list screen. start() puts a subject id and an optional header image URL into the
 * launching Intent. initListeners reads them back through the same companion keys, hosts a
 * HomeItemFragment in the SUBJECT_LIST scene for that id, and shows or hides the header image.
 */
package com.dalritro.pipi.wallpaper.home.subject

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.fragment.HomeItemFragment
import unnamed.ImageLoader2
import unnamed.StringDecoder
import unnamed.StringUtils

class EffectsSubjectListAct : BaseActivity() {

    override fun initListeners() {
        super.initListeners()
        //获取专题id并传给HomeItemFragment
        val subjectId = intent.getStringExtra(EXTRA_SUBJECT_ID) ?: ""
        supportFragmentManager.beginTransaction().apply {
            this.replace(R.id.flContainer, HomeItemFragment().apply {
                this.withScene(FunctionScene.SUBJECT_LIST)
                this.withSubjectId(subjectId)
            })
            this.commit()
        }

        val bgUrl = intent.getStringExtra(EXTRA_IMAGE_URL) ?: ""

        findViewById<View>(R.id.ivBack).setOnClickListener {
            finish()
        }

        val ivHead = findViewById<ImageView>(R.id.ivHead)
        // When start was given a null imageUrl, no extra is written and bgUrl is empty here. GONE
        // then hides the header without leaving layout space.
        if (!StringUtils.isEmpty(bgUrl)) {
            ImageLoader2.loadImage(ivHead, bgUrl)
            ivHead.visibility = View.VISIBLE
        } else {
            ivHead.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_effects_subject_list
    }

    companion object {
        private val EXTRA_SUBJECT_ID = StringDecoder.decode("X1BBakFNU1hRV0FnXFY=")
        private val EXTRA_IMAGE_URL = StringDecoder.decode("X1BBalBZX1xRRmpRWFU=")

        /**
         * imageUrl may be null. In that case only the subject id extra is sent.
         */
        fun start(context: Context, subjectId: String, imageUrl: String?) {
            val intent = Intent(context, EffectsSubjectListAct::class.java)
            intent.putExtra(EXTRA_SUBJECT_ID, subjectId)
            imageUrl?.let {
                intent.putExtra(EXTRA_IMAGE_URL, imageUrl)
            }
            context.startActivity(intent)
        }
    }
}
