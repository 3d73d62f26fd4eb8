package com.quaronia.nature.imagematting.stickerview

import android.content.Context
import android.util.AttributeSet
import com.daltelix.axxx.substitute.main.stickerview.AiXuanXiuXiuImageMattingView

/** The nature pages' cut-out canvas is the substitute one. */
class NatureImageMattingView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AiXuanXiuXiuImageMattingView(context, attrs, defStyle)
