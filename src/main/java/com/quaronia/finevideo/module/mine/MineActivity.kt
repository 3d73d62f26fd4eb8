package com.quaronia.finevideo.module.mine

import androidx.appcompat.app.AppCompatActivity

/**
 * The user's own page (works, drafts, settings).
 * Only what the built code calls: the whole screen waits in unbuilt/ for the classes it needs.
 */
class MineActivity : AppCompatActivity()
