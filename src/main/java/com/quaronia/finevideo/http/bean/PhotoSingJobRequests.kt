package com.quaronia.finevideo.http.bean

import androidx.annotation.Keep
import com.quaronia.finevideo.http.header.BaseRequestData

/** Submits the making of a singing photo: the template, its model and project, the face pictures. */
@Keep
class PhotoSingSubmitRequest(
    val templateId: String,
    val modelId: String,
    val projectId: String,
    val facePaths: List<String>
) : BaseRequestData()

/** Asks for (or cancels) the making job of a singing photo by its id. */
@Keep
class PhotoSingJobRequest(val jobId: String) : BaseRequestData()

/** A making job: its id, its status (2 done, 3 failed, else running), a message, the made video. */
@Keep
class PhotoSingJobResponse(
    val jobId: String? = null,
    val status: Int = 0,
    val message: String? = null,
    val videoUrl: String? = null
)
