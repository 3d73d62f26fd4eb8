package unnamed

/** Hears the retain dialog's choice: open VIP (confirm) or give up (cancel), and its close. */
interface DialogListener {
    fun onConfirm()
    fun onCancel()
    fun onDismiss()
}
