package com.quaronia.finevideo.module.newuser.bean

/** What a new user's cash reward is given for; the server is asked by the type's name. */
enum class NewUserCashRewardType {
    /** A template made. */
    TEMPLATE_MAKE,

    /** The new user's cash, given once at the main screen's start. */
    NEW_USER
}
