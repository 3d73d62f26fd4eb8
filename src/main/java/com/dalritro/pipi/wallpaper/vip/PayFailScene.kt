package com.dalritro.pipi.wallpaper.vip

/**
 * 支付失败的场景
 */
enum class PayFailScene {
    UNKNOWN,
}
