package unnamed

class MinePictureChangeEvent
