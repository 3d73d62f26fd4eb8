package com.brimelor.base.ad

/**
 * 广告的状态：[unnamed.AdManager2] 在加载、展示的各阶段记录
 */
enum class AdStateEnum {
    INITIAL,
    LOADED,
    LOAD_FAILED,
    TIMEOUT,
    SHOWED,
    SHOW_FAILED,
    FINISH,
    CLOSE,
}
