package com.valteza.mobilogomaker.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.valteza.mobilogomaker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CircleSticker;
import unnamed.DeleteStickerListener;
import unnamed.DeselectTouchListener;
import unnamed.FixedIdStickerListener;
import unnamed.Sticker;
import unnamed.StickerTouchListener;
import unnamed.TextSticker;

/**
 * The editor's canvas: draws its stickers in order, the background (layer level 2) over the whole
 * view, the current one with a border and corner controls (delete, flip, deselect). A touch
 * selects the topmost sticker under the finger, one finger drags it, two fingers scale and rotate
 * it about its centre; each step is reported to the StickerListener.
 */
public class StickerView extends View {

    public interface StickerListener {

        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerSelected(@NonNull Sticker sticker, int position);

        void onStickerDoubleTap(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        /** A gesture has moved, scaled or rotated the sticker. */
        void onStickerEdited(@NonNull Sticker sticker);

        /** rotateSticker or flipSticker has changed it. */
        void onStickerChanged(@NonNull Sticker sticker);

        void onStickerDragged(@NonNull Sticker sticker);

        void onStickerReleased(@NonNull Sticker sticker);
    }

    public List<Sticker> stickers = new ArrayList<>();
    /** The current sticker. */
    public Sticker handlingSticker;
    /** The current sticker's matrix when the gesture began. */
    public final Matrix downMatrix = new Matrix();
    /** The current sticker's centre when it was last touched; (0, 0) until then. */
    public final PointF midPoint = new PointF();

    private static final int NONE = 0, DRAG = 1, ZOOM = 2, ICON = 3;
    private final List<CircleSticker> icons;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix moveMatrix = new Matrix();
    private StickerListener listener;
    /** What the gesture under way does: nothing, drag, zoom and rotate, or a corner control. */
    private int mode = NONE;
    private CircleSticker touchedIcon;
    private Sticker lastTapped;
    private long lastUpTime;
    private float downX, downY, oldDistance, oldRotation;
    private boolean moved;
    private boolean locked, frozen, editEnabled = true, controlsVisible = true, iconsVisible = true;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(Color.rgb(33, 150, 243));
        borderPaint.setStrokeWidth(3);
        iconPaint.setColor(Color.argb(230, 255, 255, 255));
        icons = Arrays.asList(icon(R.drawable.sticker_delete_icon, 0, new DeleteStickerListener()),
                icon(R.drawable.sticker_flip_icon, 1, new FixedIdStickerListener()),
                icon(R.drawable.sticker_deselect_icon, 3, new DeselectTouchListener()));
    }

    /** kind is the corner: 0 left top, 1 right top, 2 left bottom, 3 right bottom. */
    private CircleSticker icon(int drawable, int kind, StickerTouchListener action) {
        CircleSticker icon = new CircleSticker(ContextCompat.getDrawable(getContext(), drawable), kind);
        icon.setTouchListener(action);
        return icon;
    }

    public void setStickerListener(StickerListener listener) {
        this.listener = listener;
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, 1);
    }

    /**
     * Adds the sticker on top and makes it current. Position 1 (centre, the only one in use)
     * centres a sticker that has not been placed yet, shrunk to fit if it is larger than the view.
     */
    public void addSticker(Sticker sticker, int position) {
        stickers.add(sticker);
        handlingSticker = sticker;
        if (getWidth() > 0) {
            place(sticker);
        }
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void place(Sticker sticker) {
        if (!sticker.getMatrix().isIdentity() || sticker.getWidth() <= 0 || sticker.getHeight() <= 0) {
            return;
        }
        float scale = Math.min(1f, Math.min((float) getWidth() / sticker.getWidth(), (float) getHeight() / sticker.getHeight()));
        sticker.getMatrix().postScale(scale, scale);
        sticker.getMatrix().postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Sticker sticker : stickers) {
            place(sticker);
        }
    }

    /**
     * Puts sticker in the current sticker's place: same slot in the list, same layer level, same
     * matrix moved so that its centre stays where the old centre was.
     */
    public void replace(Sticker sticker) {
        int index = stickers.indexOf(handlingSticker);
        if (index < 0) {
            return;
        }
        Sticker old = handlingSticker;
        float[] centres = {old.getWidth() / 2f, old.getHeight() / 2f, sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        old.getMatrix().mapPoints(centres);
        sticker.setMatrix(old.getMatrix());
        sticker.getMatrix().postTranslate(centres[0] - centres[2], centres[1] - centres[3]);
        if (old.getDrawable() != null && sticker.getDrawable() != null) {
            sticker.getDrawable().setLevel(old.getDrawable().getLevel());
        }
        stickers.set(index, sticker);
        handlingSticker = sticker;
        invalidate();
    }

    public void replaceSticker(Sticker sticker) {
        replace(sticker);
    }

    /**
     * Reports the deletion while the sticker is still in the list (the editor looks up its
     * index), then removes it.
     */
    public void remove(Sticker sticker) {
        if (sticker == null || !stickers.contains(sticker)) {
            return;
        }
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        stickers.remove(sticker);
        if (handlingSticker == sticker) {
            handlingSticker = null;
        }
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public void setCurrentSticker(Sticker sticker) {
        handlingSticker = sticker;
        if (sticker != null) {
            downMatrix.set(sticker.getMatrix());
        }
        invalidate();
    }

    public void deselectSticker() {
        handlingSticker = null;
        invalidate();
    }

    /** The text stickers, in drawing order, in a new list. */
    public List<Sticker> getTextSticker() {
        List<Sticker> list = new ArrayList<>();
        for (Sticker sticker : stickers) {
            if (sticker instanceof TextSticker) {
                list.add(sticker);
            }
        }
        return list;
    }

    /** The other stickers (pictures, shapes, the background), in drawing order, in a new list. */
    public List<Sticker> getDrawableSticker() {
        List<Sticker> list = new ArrayList<>(stickers);
        list.removeAll(getTextSticker());
        return list;
    }

    public void refresh() {
        invalidate();
    }

    public void rotateSticker(Sticker sticker, float degrees) {
        transform(sticker, degrees, 1, 1);
    }

    /**
     * Mirrors the sticker about its centre: direction 1 left to right, 2 top to bottom. The last
     * argument is 0 at every call.
     */
    public void flipSticker(Sticker sticker, int direction, int unused) {
        transform(sticker, 0, direction == 1 ? -1 : 1, direction == 2 ? -1 : 1);
    }

    private void transform(Sticker sticker, float degrees, float scaleX, float scaleY) {
        if (sticker == null) {
            return;
        }
        PointF centre = centreOf(sticker);
        sticker.getMatrix().postScale(scaleX, scaleY, centre.x, centre.y);
        sticker.getMatrix().postRotate(degrees, centre.x, centre.y);
        if (listener != null) {
            listener.onStickerChanged(sticker);
        }
        invalidate();
    }

    /**
     * The vertical wheel: the current sticker's height becomes percent / 25 of its height when it
     * was selected (downMatrix), about midPoint; the wheel starts at 25. flags is 1 at every call.
     */
    public void stretchVertically(int percent, int flags, MotionEvent event) {
        stretch(1, percent / 25f);
    }

    /** The horizontal wheel: percent more width than when it was selected, about midPoint. */
    public void stretchHorizontally(int percent, int flags, MotionEvent event) {
        stretch(1 + percent / 100f, 1);
    }

    private void stretch(float scaleX, float scaleY) {
        if (handlingSticker != null && scaleY > 0) {
            moveMatrix.set(downMatrix);
            moveMatrix.postScale(scaleX, scaleY, midPoint.x, midPoint.y);
            handlingSticker.setMatrix(moveMatrix);
            invalidate();
        }
    }

    /** A locked view ignores touches. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Freezing drops the selection; the next sticker a touch selects ends it. */
    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
        if (frozen) {
            handlingSticker = null;
        }
        invalidate();
    }

    public boolean isFrozen() {
        return frozen;
    }

    public boolean isSelectionMode() {
        return isFrozen();
    }

    public boolean isTextEditing() {
        return isFrozen();
    }

    /**
     * While editing is off (a layer picked from a list) the current sticker shows no border or
     * controls; touching a sticker turns it back on.
     */
    public void setEditEnabled(boolean editEnabled) {
        this.editEnabled = editEnabled;
        invalidate();
    }

    /** Border and corner controls of the current sticker. */
    public void setControlsVisible(boolean visible) {
        controlsVisible = visible;
        invalidate();
    }

    /** The corner controls alone. */
    public void setIconsVisible(boolean visible) {
        iconsVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            if (sticker.getLayerLevel() == 2) {
                // The background fills the view whatever the size of its drawable; its matrix
                // follows, for touches and the border.
                sticker.getMatrix().setScale((float) getWidth() / Math.max(1, sticker.getWidth()), (float) getHeight() / Math.max(1, sticker.getHeight()));
                sticker.getDrawable().setBounds(0, 0, getWidth(), getHeight());
                sticker.getDrawable().draw(canvas);
            } else {
                sticker.draw(canvas);
            }
        }
        Sticker current = handlingSticker;
        if (current == null || !stickers.contains(current) || !controlsVisible || !editEnabled) {
            return;
        }
        float[] corners = corners(current);
        int[] around = {0, 2, 6, 4, 0};
        for (int k = 0; k < 4; k++) {
            canvas.drawLine(corners[around[k]], corners[around[k] + 1], corners[around[k + 1]], corners[around[k + 1] + 1], borderPaint);
        }
        if (iconsVisible) {
            for (CircleSticker icon : icons) {
                icon.setCenterX(corners[icon.getKind() * 2]);
                icon.setCenterY(corners[icon.getKind() * 2 + 1]);
                icon.getMatrix().setTranslate(icon.getCenterX() - icon.getWidth() / 2f, icon.getCenterY() - icon.getHeight() / 2f);
                icon.drawControl(canvas, iconPaint);
            }
        }
    }

    /** Left top, right top, left bottom, right bottom, as x, y pairs in view coordinates. */
    private static float[] corners(Sticker sticker) {
        float w = sticker.getWidth(), h = sticker.getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h};
        sticker.getMatrix().mapPoints(points);
        return points;
    }

    private static PointF centreOf(Sticker sticker) {
        float[] point = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.getMatrix().mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    private Sticker findStickerAt(float x, float y) {
        Matrix inverse = new Matrix();
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            float[] point = {x, y};
            if (sticker.getMatrix().invert(inverse)) {
                inverse.mapPoints(point);
                if (point[0] >= 0 && point[1] >= 0 && point[0] <= sticker.getWidth() && point[1] <= sticker.getHeight()) {
                    return sticker;
                }
            }
        }
        return null;
    }

    private CircleSticker findIconAt(float x, float y) {
        if (handlingSticker == null || !controlsVisible || !editEnabled || !iconsVisible) {
            return null;
        }
        float[] corners = corners(handlingSticker);
        for (CircleSticker icon : icons) {
            if (Math.hypot(corners[icon.getKind() * 2] - x, corners[icon.getKind() * 2 + 1] - y) <= icon.getRadius()) {
                return icon;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                invalidate();
                // a touch on no sticker goes on to the views below
                return mode != NONE;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mode == DRAG && event.getPointerCount() == 2) {
                    mode = ZOOM;
                    oldDistance = distance(event);
                    oldRotation = rotation(event);
                    downMatrix.set(handlingSticker.getMatrix());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the gesture ends here, so the finger left behind does not make the sticker jump
                if (mode == ZOOM) {
                    mode = NONE;
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        invalidate();
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        moved = false;
        touchedIcon = findIconAt(downX, downY);
        if (touchedIcon != null) {
            mode = ICON;
            touchedIcon.onTouchDown(this, event);
            return;
        }
        handlingSticker = findStickerAt(downX, downY);
        mode = handlingSticker == null ? NONE : DRAG;
        if (handlingSticker == null) {
            return;
        }
        frozen = false;
        editEnabled = true;
        downMatrix.set(handlingSticker.getMatrix());
        PointF centre = centreOf(handlingSticker);
        midPoint.set(centre.x, centre.y);
        if (listener != null) {
            listener.onStickerSelected(handlingSticker, stickers.indexOf(handlingSticker));
            if (handlingSticker == lastTapped && event.getEventTime() - lastUpTime <= ViewConfiguration.getDoubleTapTimeout()) {
                listener.onStickerDoubleTap(handlingSticker);
            }
        }
    }

    private void onTouchMove(MotionEvent event) {
        if (mode == ICON) {
            touchedIcon.onTouchMove(this, event);
            return;
        }
        if (mode == NONE || handlingSticker == null) {
            return;
        }
        moveMatrix.set(downMatrix);
        if (mode == ZOOM) {
            float scale = distance(event) / oldDistance;
            moveMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
            moveMatrix.postRotate(rotation(event) - oldRotation, midPoint.x, midPoint.y);
        } else {
            moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
            if (listener != null) {
                listener.onStickerDragged(handlingSticker);
            }
        }
        handlingSticker.setMatrix(moveMatrix);
        moved = true;
    }

    private void onTouchUp(MotionEvent event) {
        int endedMode = mode;
        mode = NONE;
        if (endedMode == ICON) {
            touchedIcon.onTouchUp(this, event);
            touchedIcon = null;
            return;
        }
        if (handlingSticker == null || (endedMode == NONE && !moved)) {
            return;
        }
        if (listener != null) {
            if (moved) {
                listener.onStickerEdited(handlingSticker);
            }
            listener.onStickerReleased(handlingSticker);
        }
        lastTapped = moved ? null : handlingSticker;
        lastUpTime = event.getEventTime();
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float rotation(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}
