package unnamed

class TopActivityEvent
