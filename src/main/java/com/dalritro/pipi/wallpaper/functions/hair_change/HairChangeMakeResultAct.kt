package com.dalritro.pipi.wallpaper.functions.hair_change

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.PayOrder
import unnamed.StringDecoder

/**
 * Result screen for a hair change (partial: only its launch; the whole screen, which shows, saves
 * and shares the image, waits in
 * unbuilt/com/dalritro/pipi/wallpaper/functions/hair_change/HairChangeMakeResultAct.kt on its save
 * and share helpers).
 */
class HairChangeMakeResultAct : AppCompatActivity() {
    class PendingResultHolder {
        var order: PayOrder? = null
    }

    companion object Launcher {
        /**
         * Held statically so the screen can read the order without putting it in the Intent;
         * launch overwrites it and onDestroy clears it.
         */
        var pendingHolder: PendingResultHolder? = null

        fun launch(context: Context, holder: PendingResultHolder, imageUrl: String) {
            pendingHolder = holder
            val intent = Intent(context, HairChangeMakeResultAct::class.java)
            // The read at the lazy imageUrl must use this same decoded key, or the screen gets an
            // empty URL.
            intent.putExtra(StringDecoder.decode("XVhZUldtQ14="), imageUrl)
            context.startActivity(intent)
        }
    }
}
