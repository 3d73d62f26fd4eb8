package unnamed

/**
 * How a VIP purchase offer ended: paid (the user is a member now) or dismissed without paying.
 * Written from its callers (the class is not in the first commit).
 */
class PayResult(private val paid: Boolean) {

    fun isSuccess(): Boolean = paid

    fun isDismissed(): Boolean = !paid
}
