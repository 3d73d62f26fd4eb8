package unnamed

import com.dalritro.pipi.wallpaper.vip.PayFailScene

/**
 * 购买结果
 */
interface BuyResultListener {
    fun onSuccess()
    fun onFailure(scene: PayFailScene)
}
