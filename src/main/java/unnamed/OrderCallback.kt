package unnamed

/**
 * 订单查到已支付时的回调
 */
interface OrderCallback {
    fun onSuccess()
}
