package com.quaronia.business.net.sign

/** What a signature covers: the second shell's class of the same name. */
typealias SignRequestInfo = com.brimelor.base.tc.SignRequestInfo
