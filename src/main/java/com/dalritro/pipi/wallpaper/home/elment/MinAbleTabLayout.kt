/*
 * A TabLayout subclass whose three constructors each, after the super constructor, write 10 into
 * one private TabLayout field found by reflection. If the lookup or the write fails, the stack
 * trace is printed and the field keeps the value TabLayout gave it.
 */
package com.dalritro.pipi.wallpaper.home.elment

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.annotation.AttrRes

import com.google.android.material.tabs.TabLayout

import java.lang.reflect.Field

import unnamed.StringDecoder

class MinAbleTabLayout : TabLayout {


    constructor(context: Context) : super(context) {

        adjustTabLayoutField()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        adjustTabLayoutField()
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        adjustTabLayoutField()
    }

    // Sets a private TabLayout field to 10 via reflection
    private fun adjustTabLayoutField() {
        try {
            val declaredField: Field =
                TabLayout::class.java.getDeclaredField(StringDecoder.decode("R1ZKWl5UUFBYUWFZV39RX2VdUEFQ"))
            // Needed because the field is private; without it set throws IllegalAccessException.
            declaredField.isAccessible = true
            // The Int is boxed; a field of another type makes set throw, and that is caught below.
            declaredField.set(this, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() = viewCache.clear()

    /**
     * Memoizes found views by id; null results are not cached.
     */
    fun findCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }
}
