/*
 * Possible outcomes reported after the user asks to save a converted image.
 */
package com.daltelix.axxx.substitute.main.playway.bean

enum class AiXuanXiuXiuPlayWayItemSaveState {
    SAVED, FAILED, SUCCESS
}
