package com.quaronia.finevideo.module.detail.face

import com.quaronia.finevideo.module.detail.face.adapter.SelectedLocalFaceAdapter

internal object SelectedAdapterFactory : kotlin.jvm.functions.Function0<SelectedLocalFaceAdapter> {
    override fun invoke(): SelectedLocalFaceAdapter {
        return SelectedLocalFaceAdapter(mutableListOf())
    }
}
