package com.daltelix.axxx.substitute.main.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import unnamed.DecorationElement;
import unnamed.StickerElement;

/**
 * The cut-out canvas: draws its stickers in the order they were added, frames the selected one with
 * an {@link AiXuanXiuXiuDecorationView}, selects a sticker that a finger goes down on and drags it.
 * A subclass gets each touch first (onActionDown, onActionMove, onActionUp, onFling) and a true
 * answer keeps the drag from it. Written from its subclass's and its page's calls (not in the first
 * commit).
 */
public class AiXuanXiuXiuElementContainerView extends FrameLayout {

    /** Told of what happens to the stickers; a subclass's callbacks extend it. */
    public interface ElementListener {
    }

    private final List<StickerElement> elementList = new ArrayList<>();
    private final List<ElementListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private StickerElement selectElement;
    private AiXuanXiuXiuDecorationView decorationView;
    private GestureDetector gestureDetector;
    private boolean needAutoUnSelect = true;
    private boolean dragging;
    private boolean consumedByAction;
    private float lastX;
    private float lastY;

    public AiXuanXiuXiuElementContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        initContainer();
        initListeners();
    }

    /** Makes the frame drawn around the selected sticker (once). */
    public void initContainer() {
        if (decorationView != null) {
            return;
        }
        AiXuanXiuXiuDecorationView.Companion.initDecorationView(getResources(), getContext());
        decorationView = new AiXuanXiuXiuDecorationView(getContext(), null, 0);
        decorationView.setVisibility(GONE);
        addView(decorationView, new LayoutParams(0, 0));
    }

    public void initListeners() {
        if (gestureDetector != null) {
            return;
        }
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return AiXuanXiuXiuElementContainerView.this.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    protected void callListeners(Consumer<ElementListener> block) {
        for (ElementListener listener : new ArrayList<>(listeners)) {
            block.accept(listener);
        }
    }

    public void setNeedAutoUnSelect(boolean needAutoUnSelect) {
        this.needAutoUnSelect = needAutoUnSelect;
    }

    public List<StickerElement> getElementList() {
        return elementList;
    }

    public StickerElement getSelectElement() {
        return selectElement;
    }

    public void addElement(StickerElement element) {
        addElement(element, true);
    }

    /** Adds the sticker at the canvas's centre, at most three fifths of its smaller side. */
    public void addElement(StickerElement element, boolean needRefresh) {
        if (element == null) {
            return;
        }
        if (getWidth() > 0 && getHeight() > 0) {
            element.fitInto(Math.min(getWidth(), getHeight()) * 0.6f);
            element.setLeft((getWidth() - element.width()) / 2);
            element.setTop((getHeight() - element.height()) / 2);
        }
        element.setContainerView(this);
        elementList.add(element);
        if (element instanceof DecorationElement && ((DecorationElement) element).getShowDecoration()) {
            selectElement = element;
        }
        if (needRefresh) {
            refreshView();
        }
    }

    public void selectElement(StickerElement element) {
        selectElement = elementList.contains(element) ? element : null;
        refreshView();
    }

    public void unselectAll() {
        selectElement = null;
        refreshView();
    }

    public void removeSelectedElement() {
        if (selectElement != null) {
            elementList.remove(selectElement);
            selectElement = null;
            refreshView();
        }
    }

    public void clearElements() {
        elementList.clear();
        selectElement = null;
        refreshView();
    }

    /** The topmost sticker under (x, y), or null. */
    public StickerElement findElementAt(float x, float y) {
        for (int i = elementList.size() - 1; i >= 0; i--) {
            if (elementList.get(i).contains(x, y)) {
                return elementList.get(i);
            }
        }
        return null;
    }

    public void copySelectElement() {
        if (selectElement instanceof DecorationElement) {
            float offset = 20 * getResources().getDisplayMetrics().density;
            DecorationElement copy = ((DecorationElement) selectElement).duplicate(getContext(), offset);
            copy.setContainerView(this);
            elementList.add(copy);
            selectElement = copy;
            refreshView();
        }
    }

    public void mirrorSelectElement() {
        if (selectElement != null) {
            selectElement.setMirrored(!selectElement.getMirrored());
            refreshView();
        }
    }

    /** Places the frame on the selected sticker and redraws. */
    public void refreshView() {
        if (decorationView != null) {
            if (selectElement instanceof DecorationElement) {
                DecorationElement element = (DecorationElement) selectElement;
                int inset = DecorationElement.getCopyIconWidth();
                LayoutParams params = (LayoutParams) decorationView.getLayoutParams();
                params.width = Math.round(element.width()) + 2 * inset;
                params.height = Math.round(element.height()) + 2 * inset;
                decorationView.setLayoutParams(params);
                decorationView.setTranslationX(element.getLeft() - inset);
                decorationView.setTranslationY(element.getTop() - inset);
                decorationView.setRotation(element.getRotation());
                decorationView.bindElement(element, true);
                decorationView.setVisibility(VISIBLE);
            } else {
                decorationView.bindElement(null, false);
                decorationView.setVisibility(GONE);
            }
            decorationView.invalidate();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerElement element : elementList) {
            element.draw(canvas, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                dragging = false;
                consumedByAction = selectElement != null && onActionDown(event);
                if (!consumedByAction) {
                    StickerElement hit = findElementAt(x, y);
                    if (hit != null) {
                        selectElement = hit;
                        dragging = true;
                        refreshView();
                    } else if (needAutoUnSelect) {
                        unselectAll();
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float[] distance = {x - lastX, y - lastY};
                lastX = x;
                lastY = y;
                if (!onActionMove(event, distance) && dragging && selectElement != null) {
                    selectElement.moveBy(distance[0], distance[1]);
                    refreshView();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (consumedByAction) {
                    onActionUp(event);
                }
                dragging = false;
                consumedByAction = false;
                return true;
            default:
                return true;
        }
    }

    /** A finger goes down while a sticker is selected: true when the subclass takes the gesture. */
    public boolean onActionDown(MotionEvent event) {
        return false;
    }

    /** The finger moves by distance (x, y): true when the subclass moved something itself. */
    public boolean onActionMove(MotionEvent event, float[] distance) {
        return false;
    }

    public boolean onActionUp(MotionEvent event) {
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
