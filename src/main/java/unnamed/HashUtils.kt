package unnamed

private fun nullSafeHash(obj: Any?) = obj?.hashCode() ?: 0
