package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Asks for a template's details by its id; type 1: a template of faces. */
@Keep
class VideoDetailRequest(val videoId: String, val type: Int) : BaseRequestData()

/** Asks for the playing authority of a template's video. */
@Keep
class PlayRequest(val videoId: String, val userFaceTemplateId: String?, val type: Int) : BaseRequestData()

/** Adds a template to the user's collection (type 0) or takes it out (type 1). */
@Keep
class CollectRequest(val id: String, val type: Int) : BaseRequestData()

/** Asks for the token of a making: the template and the face pictures it is made with. */
@Keep
class MakingTokenRequest(val templateId: String, val facePaths: List<String>) : BaseRequestData()

/** Counts one preview of a template. */
@Keep
class AddPreviewNumRequest(val id: String) : BaseRequestData()
