package com.quaronia.finevideo.mvp.model.db

import java.io.Serializable

/**
 * A template the user began and kept as a draft; LitePal keeps each in its table (drafttemplate).
 * Not in the first commit: written from its built caller (the mine page counts them).
 */
class DraftTemplate : Serializable
