package com.dalritro.pipi.wallpaper.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.brimelor.wallpaper.base.constants.Tag
import unnamed.EventTracker4 as EventTracker
import unnamed.StringDecoder

class AddWidgetReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val requestCode = intent?.getIntExtra(EXTRA_REQUEST_CODE, 0)
        Tag.logDefault(StringDecoder.decode("") + requestCode)
        when (requestCode) {
            AddWidgetRequestCode.QUICK_ENTRY.getCode() -> {
                showQuickEntry(AddWidgetRequestCode.QUICK_ENTRY)

            }
        }
    }

    private fun showQuickEntry(addWidgetRequestCode: AddWidgetRequestCode) {
        EventTracker.report(
            StringDecoder.decode(""),
            EventTracker.buildEvent(
                eventLevel = StringDecoder.decode(""),
                viewID = StringDecoder.decode(""),
                from = StringDecoder.decode(""),
                viewContent = StringDecoder.decode(""),
            )
        )
    }

    companion object {
        @JvmField
        val EXTRA_REQUEST_CODE = StringDecoder.decode("")
        @JvmField
        val ACTION_ADD_WIDGET = StringDecoder.decode("")
    }
}
