package unnamed

/** The ad product (placement) id an [AdLoader] loads. */
class AdProductConfig(val productId: String)
