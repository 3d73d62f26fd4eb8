package com.dalritro.pipi.wallpaper.main

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

// TEMPORARY until i17's MainActivity is merged
class MainActivity : AppCompatActivity() {
    companion object {
        fun start(context: Context, intentBuilder: () -> Intent = {
            Intent(context, MainActivity::class.java)
        }) {
            context.startActivity(intentBuilder())
        }
    }
}
