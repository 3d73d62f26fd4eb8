package com.quaronia.finevideo.mvp.model.db

/** A template the user began and kept as a draft, in the app's LitePal database (its table counts the drafts). */
class DraftTemplate
