package unnamed

/** A server error as a page shows it: the main product's [ErrorToast]. */
typealias ServerMessage = ErrorToast
