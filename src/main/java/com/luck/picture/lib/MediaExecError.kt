package com.luck.picture.lib

/** Why the media check of [MediaExecuteHelper] failed (the helper tells no more than that it failed). */
class MediaExecError
