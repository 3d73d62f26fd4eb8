package com.quaronia.finevideo.mvp.model.db

import java.io.Serializable

/**
 * A picture or video the user made, kept on the device; LitePal keeps each in its table (localcreation).
 * Not in the first commit: written from its built caller (the mine page counts them).
 */
class LocalCreation : Serializable
