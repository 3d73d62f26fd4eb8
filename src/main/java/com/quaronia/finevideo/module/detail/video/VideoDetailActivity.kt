package com.quaronia.finevideo.module.detail.video

import androidx.appcompat.app.AppCompatActivity

/**
 * The detail pages of video templates.
 * Only what the built code calls: the whole screen waits in unbuilt/ for the classes it needs.
 */
class VideoDetailActivity : AppCompatActivity()
