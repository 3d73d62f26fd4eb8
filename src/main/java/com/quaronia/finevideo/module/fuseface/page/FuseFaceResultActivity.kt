package com.quaronia.finevideo.module.fuseface.page

import androidx.appcompat.app.AppCompatActivity

/**
 * The face fusion's result page, which the edit page opens with the saved picture's intent.
 * Only what the built code calls: the screen is not in the first commit.
 */
class FuseFaceResultActivity : AppCompatActivity()
