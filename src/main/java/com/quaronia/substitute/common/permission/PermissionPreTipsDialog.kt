package com.quaronia.substitute.common.permission

/** The substitute pages' note before a permission request is the second shell's. */
typealias PermissionPreTipsDialog = com.brimelor.base.dialog.PermissionPreTipsDialog
