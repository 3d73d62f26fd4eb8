package com.quaronia.finevideo.ui.activity

import androidx.appcompat.app.AppCompatActivity

/** The main product's main screen (its pages come with the main product's start). */
class MainActivity : AppCompatActivity()
