package com.quaronia.finevideo.module.aieffect.consts

/** Whether an AI effect's result went to the gallery: failed, saved now, or saved before. */
enum class VolcEngineSaveState { FAILED, SUCCESS, SAVED }
