package unnamed

import com.otaliastudios.cameraview.CameraListener

/** A camera view's listener that a page overrides only for the events it handles. */
open class CameraEventListener : CameraListener()
