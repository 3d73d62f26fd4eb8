package com.quaronia.finevideo.mvp.model.db

import java.io.Serializable

/**
 * A video the user made and uploaded; LitePal keeps each in its table (uploadvideo).
 * Not in the first commit: written from its built caller (the mine page counts them).
 */
class UploadVideo : Serializable
