package com.quaronia.finevideo.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The picture template editor.
 * Only what the built code calls: the whole screen waits in unbuilt/ for the classes it needs.
 */
class ImageEditActivity : AppCompatActivity()
