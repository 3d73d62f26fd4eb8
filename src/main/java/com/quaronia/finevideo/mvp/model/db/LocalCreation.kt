package com.quaronia.finevideo.mvp.model.db

/** A picture or video the user made, kept in the app's LitePal database (its table counts the user's works). */
class LocalCreation
