package com.quaronia.finevideo.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The page where a logged-in user edits the profile.
 * Only what the built code calls: the whole screen waits in unbuilt/ for the classes it needs.
 */
class PersonalEdActivity : AppCompatActivity()
