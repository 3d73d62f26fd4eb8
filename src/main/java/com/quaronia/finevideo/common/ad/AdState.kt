package com.quaronia.finevideo.common.ad

/**
 * The steps of a page's ad, from preparing its load to its close.
 */
enum class AdState {
    PREPARING,
    LOADING,
    LOADED,
    LOAD_FAILED,
    SHOWED,
    SHOW_FAILED,
    VIDEO_FINISHED,
    CLOSED
}
