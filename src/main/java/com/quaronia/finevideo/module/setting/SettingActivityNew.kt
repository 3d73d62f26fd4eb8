package com.quaronia.finevideo.module.setting

import androidx.appcompat.app.AppCompatActivity

/**
 * The settings page.
 * Only what the built code calls: the whole screen waits in unbuilt/ for the classes it needs.
 */
class SettingActivityNew : AppCompatActivity()
