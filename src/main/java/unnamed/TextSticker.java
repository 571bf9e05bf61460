package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

/**
 * A sticker that draws its text. The face is shaded from the fill colour at the top to the stroke
 * colour at the bottom (a colour left at 0 falls back to the text colour); an outline of the
 * stroke width is drawn in the text colour; the shadow is (dx, dy, radius, colour). The setters
 * return the sticker for chaining; build() or resizeText() then sizes it to its text.
 */
public class TextSticker extends Sticker {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private Drawable drawable = new ColorDrawable(Color.TRANSPARENT);
    private StaticLayout layout;
    private String text = "";
    private String fontName;
    private Typeface typeface;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private int textColor = Color.BLACK;
    private int fillColor;
    private int strokeColor;
    private int strokeWidth;
    private float shadowDx;
    private float shadowDy;
    private float shadowRadius;
    private int shadowColor;
    private int alpha = 255;
    private int width;
    private int height;
    private int padding;

    public TextSticker(Context context) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, context.getResources().getDisplayMetrics());
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    /**
     * The font's asset file name, kept so the sticker can be saved and rebuilt.
     */
    public TextSticker setFontName(String fontName) {
        this.fontName = fontName;
        return this;
    }

    public TextSticker setFontFile(String fontFile) {
        return setFontName(fontFile);
    }

    public TextSticker setTextColor(int color) {
        textColor = color;
        return this;
    }

    public TextSticker setColor(int color) {
        return setTextColor(color);
    }

    public TextSticker setColors(int fillColor, int strokeColor) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * An outline of the given width; the colour becomes the text colour.
     */
    public TextSticker setStroke(int width, int color) {
        strokeWidth = width;
        return setTextColor(color);
    }

    /**
     * A radius of 0 means no shadow.
     */
    public TextSticker setShadowLayer(float dx, float dy, float radius, int color) {
        shadowDx = dx;
        shadowDy = dy;
        shadowRadius = radius;
        shadowColor = color;
        return this;
    }

    public TextSticker setShadow(float dx, float dy, int radius, int color) {
        return setShadowLayer(dx, dy, radius, color);
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /**
     * Lays the text out one line per paragraph and takes its size, with room for the outline and
     * the shadow.
     */
    public TextSticker resizeText() {
        paint.setTypeface(typeface);
        paint.setTextSize(textSize);
        int textWidth = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        layout = new StaticLayout(text, paint, Math.max(textWidth, 1), alignment, 1f, 0f, false);
        padding = strokeWidth + (int) Math.ceil(shadowRadius + Math.max(Math.abs(shadowDx), Math.abs(shadowDy)));
        width = textWidth + 2 * padding;
        height = layout.getHeight() + 2 * padding;
        drawable.setBounds(0, 0, width, height);
        return this;
    }

    public TextSticker build() {
        return resizeText();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (layout == null) {
            resizeText();
        }
        canvas.save();
        canvas.concat(getMatrix());
        canvas.translate(padding, padding);
        if (shadowRadius > 0) {
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        if (strokeWidth > 0) {
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(textColor);
            paint.setAlpha(Color.alpha(textColor) * alpha / 255);
            layout.draw(canvas);
            // the shadow is cast once, by the outline under the face
            paint.clearShadowLayer();
        }
        int top = fillColor != 0 ? fillColor : textColor;
        int bottom = strokeColor != 0 ? strokeColor : textColor;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(top);
        paint.setShader(top == bottom ? null : new LinearGradient(0, 0, 0, layout.getHeight(), top, bottom, Shader.TileMode.CLAMP));
        paint.setAlpha(Color.alpha(top) * alpha / 255);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public TextSticker setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public TextSticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    @Override
    public String getLabel() {
        return text;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public String getText() {
        return text;
    }

    public String getFontName() {
        return fontName;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    /**
     * The shadow's colour; the editor passes it back as the last argument of setShadowLayer.
     */
    public int getShadowColor() {
        return shadowColor;
    }
}
