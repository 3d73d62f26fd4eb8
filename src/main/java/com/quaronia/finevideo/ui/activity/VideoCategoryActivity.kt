package com.quaronia.finevideo.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The video templates of a category.
 * Only what the built code calls: the whole screen waits in unbuilt/ for the classes it needs.
 */
class VideoCategoryActivity : AppCompatActivity()
