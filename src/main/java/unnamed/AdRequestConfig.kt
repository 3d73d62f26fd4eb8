package unnamed

/** The ad product (placement) id a request is for. */
class AdRequestConfig(val productId: String)
