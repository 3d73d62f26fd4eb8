package com.quaronia.finevideo.module.splash

import androidx.appcompat.app.AppCompatActivity

/** The main product's launcher screen (its start comes with the main product's start). */
class SplashActivity : AppCompatActivity()
