package unnamed

import android.graphics.RectF
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropWindowMoveHandler
import com.canhub.cropper.CropWindowMoveHandler.Type
import kotlin.math.abs
import kotlin.math.max

/** Keeps track of the cropping rectangle and picks the move handler for a touch. */
class CropWindowHelper {

  /** Lower bound for the crop window width, taken from the options.  */
  private var minWindowWidth = 0f

  /** Upper bound for the crop window height, set together with the scale factors.  */
  private var offsetY = 0f

  /** Upper bound for the crop window width, set together with the scale factors.  */
  private var offsetX = 0f

  /** Lower bound for the crop window height, taken from the options.  */
  private var minWindowHeight = 0f

  /** Minimum result height, divided by the vertical scale for the lower bound.  */
  private var sourceHeight = 0f

  /** Maximum result height, divided by the vertical scale for the upper bound.  */
  private var targetHeight = 0f

  /** Minimum result width, divided by the horizontal scale for the lower bound.  */
  private var sourceWidth = 0f

  /** Maximum result width, divided by the horizontal scale for the upper bound.  */
  private var targetWidth = 0f

  /** The bounding rectangle of the cropping area.  */
  private val cropRect = RectF()

  /** Copy of the cropping rectangle handed out to callers, allocated once.  */
  private val cropRectCopy = RectF()

  /** Horizontal scale factor.  */
  var scaleX = 1f
    private set

  /** Vertical scale factor.  */
  var scaleY = 1f
    private set

  private fun verticalHandle(x: Float, y: Float, targetRadius: Float, moveEnabled: Boolean): Type? {
    return when {
      chebyshevDistance(x, y, cropRect.centerX(), cropRect.top) <= targetRadius -> Type.TOP
      chebyshevDistance(x, y, cropRect.centerX(), cropRect.bottom) <= targetRadius -> Type.BOTTOM
      moveEnabled && isPointInRect(
          x,
          y,
          cropRect.left,
          cropRect.top,
          cropRect.right,
          cropRect.bottom
      ) ->
        Type.CENTER
      else -> gridHandle(x, y, moveEnabled)
    }
  }

  private fun isPointInRect(
    x: Float,
    y: Float,
    left: Float,
    top: Float,
    right: Float,
    bottom: Float
  ): Boolean {
    return x > left && x < right && y > top && y < bottom
  }

  private fun chebyshevDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
    return max(abs(x1 - x2), abs(y1 - y2))
  }

  /** Splits the crop window into a 6x6 grid and maps the touch to the matching side or corner.  */
  private fun gridHandle(x: Float, y: Float, moveEnabled: Boolean): Type? {
    val leftCellWidthBoundary = cropRect.left + cropRect.width() / 6
    val rightCellWidthBoundary = cropRect.left + cropRect.width() / 6 * 5

    val topCellHeightBoundary = cropRect.top + cropRect.height() / 6
    val bottomCellHeightBoundary = cropRect.top + 5 * (cropRect.height() / 6)

    return when {
      x < leftCellWidthBoundary -> // left column
        when {
          y < topCellHeightBoundary -> // top row
            Type.TOP_LEFT
          y < bottomCellHeightBoundary -> // middle row
            Type.LEFT
          else -> // bottom row
            Type.BOTTOM_LEFT
        }
      x < rightCellWidthBoundary -> // middle column
        when {
          y < topCellHeightBoundary -> // top row
            Type.TOP
          y < bottomCellHeightBoundary -> // middle row
            if (moveEnabled) {
              Type.CENTER
            } else {
              null
            }
          else -> // bottom row
            Type.BOTTOM
        }
      else -> // right column
        when {
          y < topCellHeightBoundary -> // top row
            Type.TOP_RIGHT
          y < bottomCellHeightBoundary -> // middle row
            Type.RIGHT
          else -> // bottom row
            Type.BOTTOM_RIGHT
        }
    }
  }

  /** Sets the crop window bounds and the scale factors.  */
  fun setScaleParams(
    offsetX: Float, offsetY: Float,
    scaleFactorX: Float, scaleFactorY: Float
  ) {
    this.offsetX = offsetX
    this.offsetY = offsetY
    scaleX = scaleFactorX
    scaleY = scaleFactorY
  }

  /** Sets the width/height used for the lower bounds.  */
  fun setSourceSize(sourceWidth: Int, sourceHeight: Int) {
    this.sourceWidth = sourceWidth.toFloat()
    this.sourceHeight = sourceHeight.toFloat()
  }

  /** Applies the changes in the latest options to the current state  */
  fun applyOptions(options: CropImageOptions) {
    minWindowWidth = options.曓垜曓嚫.toFloat()
    minWindowHeight = options.嚫嚫嚫嚫垜嚫渆.toFloat()
    sourceWidth = options.渆垜渆渆嚫曓.toFloat()
    sourceHeight = options.渆嚫嚫曓曓垜曓.toFloat()
    targetWidth = options.嚫渆垜嚫曓渆垜曓.toFloat()
    targetHeight = options.渆渆垜嚫曓渆.toFloat()
  }

  /** Sets the width/height used for the upper bounds.  */
  fun setTargetSize(targetWidth: Int, targetHeight: Int) {
    this.targetWidth = targetWidth.toFloat()
    this.targetHeight = targetHeight.toFloat()
  }

  /** Check whether the crop window size is at least 100x100 or not.  */
  val isAboveMinSize: Boolean
    get() = !(cropRect.width() < 100f || cropRect.height() < 100f)

  /** Smallest allowed crop window width.  */
  val minCropWidth: Float
    get() = minWindowWidth.coerceAtLeast(sourceWidth / scaleX)

  /** Smallest allowed crop window height.  */
  val minCropHeight: Float
    get() = minWindowHeight.coerceAtLeast(sourceHeight / scaleY)

  /** Largest allowed crop window width.  */
  val maxCropWidth: Float
    get() = offsetX.coerceAtMost(targetWidth / scaleX)

  /** Largest allowed crop window height.  */
  val maxCropHeight: Float
    get() = offsetY.coerceAtMost(targetHeight / scaleY)

  /** Set the cropping window position and size.  */
  fun setCropRect(rect: RectF) {
    cropRect.set(rect)
  }

  /** Get the crop window bounding rectangle.  */
  fun getCropRect(): RectF {
    cropRectCopy.set(cropRect)
    return cropRectCopy
  }

  /**
   * Creates a handler to move a side of cropping window
   *
   * @return A handler to the proper side/corner, null if no side or corner matches the touch
   */
  fun getMoveHandler(x: Float, y: Float,
                     targetRadius: Float,
                     cropShape: CropImageView.CropShape,
                     moveEnabled: Boolean
  ): CropWindowMoveHandler? {
    val type = when (cropShape) {
      CropImageView.CropShape.RECTANGLE -> rectangleHandle(x, y, targetRadius, moveEnabled)
      CropImageView.CropShape.OVAL -> gridHandle(x, y, moveEnabled)
      CropImageView.CropShape.RECTANGLE_VERTICAL_ONLY -> verticalHandle(x, y, targetRadius, moveEnabled)
      CropImageView.CropShape.RECTANGLE_HORIZONTAL_ONLY -> horizontalHandle(x, y, targetRadius, moveEnabled)
    }

    return if (type == null) null else CropWindowMoveHandler(type, this, x, y)
  }

  private fun rectangleHandle(x: Float, y: Float, targetRadius: Float, moveEnabled: Boolean): Type? {
    return when {
      isWithinDistance(x, y, cropRect.left, cropRect.top, targetRadius) ->
        Type.TOP_LEFT
      isWithinDistance(x, y, cropRect.right, cropRect.top, targetRadius) ->
        Type.TOP_RIGHT
      isWithinDistance(x, y, cropRect.left, cropRect.bottom, targetRadius) ->
        Type.BOTTOM_LEFT
      isWithinDistance(x, y, cropRect.right, cropRect.bottom, targetRadius) ->
        Type.BOTTOM_RIGHT
      moveEnabled && isPointInRect(
          x,
          y,
          cropRect.left,
          cropRect.top,
          cropRect.right,
          cropRect.bottom
      ) && isFixedAspect -> Type.CENTER
      isNearHorizontalEdge(
          x,
          y,
          cropRect.left,
          cropRect.right,
          cropRect.top,
          targetRadius
      ) -> Type.TOP
      isNearHorizontalEdge(
          x,
          y,
          cropRect.left,
          cropRect.right,
          cropRect.bottom,
          targetRadius
      ) -> Type.BOTTOM
      isNearVerticalEdge(
          x,
          y,
          cropRect.left,
          cropRect.top,
          cropRect.bottom,
          targetRadius
      ) -> Type.LEFT
      isNearVerticalEdge(
          x,
          y,
          cropRect.right,
          cropRect.top,
          cropRect.bottom,
          targetRadius
      ) -> Type.RIGHT
      moveEnabled && isPointInRect(
          x,
          y,
          cropRect.left,
          cropRect.top,
          cropRect.right,
          cropRect.bottom
      ) && !isFixedAspect ->
        Type.CENTER
      else -> gridHandle(x, y, moveEnabled)
    }
  }

  private fun isNearVerticalEdge(
    x: Float,
    y: Float,
    left: Float,
    top: Float,
    bottom: Float,
    targetRadius: Float
  ): Boolean {
    return abs(x - left) <= targetRadius && (y > top && y < bottom)
  }

  private fun isNearHorizontalEdge(
    x: Float,
    y: Float,
    left: Float,
    right: Float,
    top: Float,
    targetRadius: Float
  ): Boolean {
    return abs(y - top) <= targetRadius && (x > left && x < right)
  }


  /** True while the crop window is smaller than 100x100.  */
  private val isFixedAspect: Boolean
    get() = !isAboveMinSize

  private fun isWithinDistance(
    x1: Float,
    y1: Float,
    x2: Float,
    y2: Float,
    targetRadius: Float
  ): Boolean {
    return chebyshevDistance(x1, y1, x2, y2) <= targetRadius
  }


  private fun horizontalHandle(x: Float, y: Float, targetRadius: Float, moveEnabled: Boolean): Type? {
    return when {
      chebyshevDistance(
          x,
          y,
          cropRect.left,
          cropRect.centerY()
      ) <= targetRadius -> Type.LEFT
      chebyshevDistance(
          x,
          y,
          cropRect.right,
          cropRect.centerY()
      ) <= targetRadius -> Type.RIGHT
      moveEnabled && isPointInRect(
          x,
          y,
          cropRect.left,
          cropRect.top,
          cropRect.right,
          cropRect.bottom
      ) -> Type.CENTER
      else -> gridHandle(x, y, moveEnabled)
    }
  }

}
