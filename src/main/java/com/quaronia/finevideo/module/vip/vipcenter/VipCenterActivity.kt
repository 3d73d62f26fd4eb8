package com.quaronia.finevideo.module.vip.vipcenter

import androidx.appcompat.app.AppCompatActivity

/**
 * A member's VIP centre.
 * Only what the built code calls: the whole screen waits in unbuilt/ for the classes it needs.
 */
class VipCenterActivity : AppCompatActivity()
