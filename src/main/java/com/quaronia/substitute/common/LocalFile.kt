package com.quaronia.substitute.common

/** The substitute pages' picked file is the main product's. */
typealias LocalFile = com.quaronia.finevideo.mvp.model.bean.LocalFile
