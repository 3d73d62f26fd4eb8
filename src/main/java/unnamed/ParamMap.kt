package unnamed

/** A request's JSON body from name-value pairs: the same as [JsonParams]. */
typealias ParamMap = JsonParams
