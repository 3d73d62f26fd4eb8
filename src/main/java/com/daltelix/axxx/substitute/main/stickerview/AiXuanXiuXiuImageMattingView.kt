/*
 * Handles touches on the selected DecorationElement's control buttons, on top of the element
 * container view. onActionDown hit-tests the buttons and records an actionMode. onActionMove
 * drives scaling and rotation while that mode is active. onActionUp fires a button's action only
 * if the finger is still on the button it pressed, then resets the mode to NONE. Outcomes go to
 * one ActionCallback, and scale/rotate progress also goes to registered listeners that implement
 * ElementCallback. Call init before use.
 */
package com.daltelix.axxx.substitute.main.stickerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import unnamed.DecorationElement
import unnamed.StickerElement

/**
 * 一个编辑画布，里面有一个贴纸Element列表
 */
open class AiXuanXiuXiuImageMattingView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0
) : AiXuanXiuXiuElementContainerView(context!!, attrs, defStyle) {

    /**
     * 状态
     */
    enum class DecorationActionMode {
        /**
         * Set on touch-down and read on move and up. NONE means the touch landed on no control.
         */
        NONE, SINGER_FINGER_SCALE_AND_ROTATE, CLICK_BUTTON_COPY, CLICK_BUTTON_DELETE, CLICK_BUTTON_MIRROR, CLICK_BUTTON_REPLACE

    }

    //点击状态
    private var actionMode: DecorationActionMode? = null

    //是否可以滑动
    private var scrollEnabled = true

    //旋转
    interface ElementCallback : AiXuanXiuXiuElementContainerView.ElementListener {
        /**
         * Sent once per gesture, before any move. Moves follow, then onScaleRotateEnd on touch-up.
         */
        fun onScaleRotateStart(element: DecorationElement?)

        fun onScaleRotateMove(element: DecorationElement?)

        fun onScaleRotateEnd(element: DecorationElement?)
    }

    //多个回调
    interface ActionCallback {
        fun onCopyClicked()

        /**
         * Receives the element list size taken when delete is released. This view removes nothing
         * itself.
         */
        fun onDeleteClicked(size: Int)

        fun onReplaceClicked()

        fun onScaleRotateFinished()

        fun onMirrorClicked()
    }

    /**
     * Receives every ActionCallback event. While it is null, the safe calls drop those events.
     */
    private var replaceCallback: ActionCallback? = null

    /**
     * The copy, delete and mirror modes consume the move without changing anything. The replace
     * mode falls to else and returns false.
     */
    override fun onActionMove(event: MotionEvent?, distance: FloatArray): Boolean {
        if (getSelectElement() == null) return false

        when (actionMode) {
            DecorationActionMode.CLICK_BUTTON_COPY -> {
                return true
            }

            DecorationActionMode.CLICK_BUTTON_DELETE -> {
                return true
            }

            DecorationActionMode.CLICK_BUTTON_MIRROR -> {
                return true
            }

            DecorationActionMode.SINGER_FINGER_SCALE_AND_ROTATE -> {
                // Requires the selection to be a DecorationElement; the cast throws otherwise.
                val element: DecorationElement = getSelectElement() as DecorationElement
                // A null event is passed on as the point (0,0).
                element.scaleAndRotate(event?.x ?: 0f, event?.y ?: 0f)
                refreshView()
                callListeners {
                    if (it is ElementCallback) {
                        it.onScaleRotateMove(element)
                    }
                }
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Returns true when the fling ends on empty space or on a DecorationElement. It returns false
     * when scrolling is off, when the selection is not a DecorationElement, or when the fling ends
     * on another element type.
     */
    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float
    ): Boolean {
        if (!scrollEnabled) {
            return false
        }
        if (getSelectElement() !is DecorationElement) {
            return false
        }
        // Hit-tests the fling's end point. A null e2 falls back to (0,0).
        val element = findElementAt(e2?.x ?: 0f, e2?.y ?: 0f)
        if (element == null || element is DecorationElement) {
            return true
        }
        return false
    }

    override fun onActionDown(event: MotionEvent?): Boolean {
        if (event == null) return false
        // Resetting first keeps a mode from an earlier gesture from carrying into this one.
        actionMode = DecorationActionMode.NONE
        val x: Float = event.x
        val y: Float = event.y
        // Needs a selected DecorationElement; a null or other type makes this cast throw.
        val element: DecorationElement = getSelectElement() as DecorationElement
        // Buttons are tested in a fixed order, so where hit areas overlap, scale/rotate wins, then
        // copy, delete, mirror and replace.
        if (element.isInScaleRotateButton(x, y)) {
            actionMode = DecorationActionMode.SINGER_FINGER_SCALE_AND_ROTATE
            element.scaleAndRotateStart()
            callListeners {
                if (it is ElementCallback) {
                    it.onScaleRotateStart(element)
                }
            }
            return true
        }
        if (element.isInCopyButton(x, y)) {
            actionMode = DecorationActionMode.CLICK_BUTTON_COPY
            return true
        }
        if (element.isInDeleteButton(x, y)) {
            actionMode = DecorationActionMode.CLICK_BUTTON_DELETE
            return true
        }
        if (element.isInMirrorButton(x, y)) {
            actionMode = DecorationActionMode.CLICK_BUTTON_MIRROR
            return true
        }
        if (element.isInReplaceButton(x, y)) {
            actionMode = DecorationActionMode.CLICK_BUTTON_REPLACE
            return true
        }
        return false
    }

    /**
     * A button fires only if the finger lifts inside the same button it pressed. If the finger
     * slides off, the mode is kept until the next onActionDown resets it.
     */
    override fun onActionUp(event: MotionEvent?): Boolean {
        if (getSelectElement() == null || event == null) return false
        val element: DecorationElement = getSelectElement() as DecorationElement
        if (actionMode === DecorationActionMode.CLICK_BUTTON_COPY && element.isInCopyButton(
                event.x, event.y
            )
        ) {
            copySelectElement()
            replaceCallback?.onCopyClicked()
            actionMode = DecorationActionMode.NONE
            return true
        }
        if (actionMode === DecorationActionMode.CLICK_BUTTON_DELETE && element.isInDeleteButton(
                event.x, event.y
            )
        ) {
            // The size is read before any callback runs. Example: with three elements, the
            // callback receives 3.
            val lastPosition = getElementList().size
            replaceCallback?.onDeleteClicked(lastPosition)

            actionMode = DecorationActionMode.NONE
            return true
        }
        if (actionMode === DecorationActionMode.CLICK_BUTTON_MIRROR && element.isInMirrorButton(
                event.x, event.y
            )
        ) {
            mirrorSelectElement()
            replaceCallback?.onMirrorClicked()
            actionMode = DecorationActionMode.NONE
            return true
        }
        if (actionMode === DecorationActionMode.CLICK_BUTTON_REPLACE && element.isInReplaceButton(
                event.x, event.y
            )
        ) {
            replaceCallback?.onReplaceClicked()
            actionMode = DecorationActionMode.NONE
            return true
        }
        // Unlike the buttons, this ends no matter where the finger lifts. The element is finalised
        // before the callback and listeners are notified.
        if (actionMode === DecorationActionMode.SINGER_FINGER_SCALE_AND_ROTATE) {
            element.scaleAndRotateEnd()
            replaceCallback?.onScaleRotateFinished()
            callListeners {
                if (it is ElementCallback) {
                    it.onScaleRotateEnd(element)
                }
            }
            actionMode = DecorationActionMode.NONE
            return true
        }
        return false
    }

    /**
     * Sets up the container first, then the listeners.
     */
    fun init() {
        initContainer()
        initListeners()
    }

    fun setOnReplaceClickCallBack(onReplaceClickCallBack: ActionCallback) {
        this.replaceCallback = onReplaceClickCallBack
    }

    /**
     * 增加新的贴纸
     */
    fun addSelectAndUpdateElement(element: StickerElement?, needRefresh: Boolean = true) {
        addElement(element, needRefresh)
        selectElement(element)
        // The refresh is posted to the selected element's view, so it runs after the current call
        // returns. If that view is null, no refresh happens.
        getSelectElement()?.getElementView()?.post { refreshView() }
    }
}
