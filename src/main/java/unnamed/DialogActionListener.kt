package unnamed

/** Hears the VIP retain dialog's choice: open VIP, watch an ad to unlock, or close; and its dismissal. */
interface DialogActionListener {
    fun onConfirm()
    fun onWatchAd()
    fun onClose()
    fun onDismiss()
}
