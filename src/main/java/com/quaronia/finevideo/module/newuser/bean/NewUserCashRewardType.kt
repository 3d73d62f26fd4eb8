package com.quaronia.finevideo.module.newuser.bean

/** What a new user's cash reward is given for; the server is asked by the type's name. */
enum class NewUserCashRewardType {
    /** A template made. */
    TEMPLATE_MAKE,

    /** The new user's cash, given once at the main screen's start. */
    NEW_USER,

    /** The cash of the other entrances that share the cash reward dialogs. */
    RECEIVE_REDPACKET_WITHDRAW,
    HUNDRED_CASH,
    WALLPAPER_FLOAT_BALL,
    MSG_PUSH_NOTIFICATION,
    PUSH_DIALOG,
    PINNED_NOTIFICATION
}
