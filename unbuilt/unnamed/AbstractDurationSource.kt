package unnamed

abstract class AbstractDurationSource : BaseDurationSource(), StateMarker.Valid
