package com.quaronia.finevideo.module.newuser.bean

/** What the main screen does with the new-user cash dialog: not show it, or show it after an ad at start. */
enum class NewUserCashDialogProcessType {
    CANT_SHOW,
    AD_AT_START
}
