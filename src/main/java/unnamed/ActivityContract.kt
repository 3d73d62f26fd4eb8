package unnamed

/**
 * A page that names itself to the trackers (its BaseActivity holds the names) and asks, before it
 * deletes one of the user's works on the server, whether that work is still busy. Not in the first
 * commit: written from its caller.
 */
interface ActivityContract {
    /** No part of the app makes or uploads a server work of the user on this device: none is busy. */
    fun isVideoBusy(id: String?): Boolean = false
}
