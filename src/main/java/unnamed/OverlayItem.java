/*
 * Plain mutable record for one item: its text, colors, drawables, placement, margins, transform
 * and flags. Each accessor only reads or assigns one field, with no checks, and most fields have
 * both a getter and a setter. Every field is public, so code can also write it directly without
 * going through the setters.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * Until a setter runs, Java defaults apply: visible and locked are false, scale and opacity are 0,
 * and every object field is null. Set scale and opacity explicitly wherever 0 is not wanted.
 */
public class OverlayItem {
    public int zOrder;
    public String label;
    public Drawable background;
    public int backgroundColor;
    /**
     * Also written by setPrice, so text and price are a single value.
     */
    public String text;
    public float skew;
    public int textColor;
    public int mode;


    /**
     * Held by reference. setTransform stores the caller's Matrix itself, so later edits to that
     * Matrix through the caller change this item too.
     */
    public Matrix transform;
    public float scale;
    /**
     * No range is enforced; any float, including a negative, is stored as given.
     */
    public float opacity;
    /**
     * Shared with setIconRes, which writes an icon resource id into this same field. An item used
     * both ways keeps only the last value written.
     */
    public int layerIndex;
    /**
     * Has a setter but no getter, so read the field directly.
     */
    public float offsetY;
    public Drawable thumbnail;
    /**
     * Like offsetY, it can be set through setRotation but read only as the public field.
     */
    public float rotation;
    /**
     * Also written by setTitle. getCaption returns whichever of the two was set last.
     */
    public String caption;
    public Drawable shadow;
    public String tag;
    public float posX;
    public float posY;
    public float sizeW;
    public float sizeH;
    public float marginLeft;
    public float marginTop;
    public float marginRight;
    public float marginBottom;
    public String fontName;
    public boolean visible;
    public boolean locked;
    public String fileName;

    public int getZOrder() {
        return zOrder;
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Matrix getTransform() {
        return transform;
    }

    public void setTransform(Matrix transform) {
        this.transform = transform;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        // Stores the Drawable reference as is, so the same instance set on two items is shared by
        // both.
        this.background = background;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public Drawable getShadow() {
        return shadow;
    }

    public void setShadow(Drawable shadow) {
        this.shadow = shadow;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isLocked() {

        return locked;
    }

    public int getLayerIndex() {

        return layerIndex;
    }

    public void setLayerIndex(int layerIndex) {
        this.layerIndex = layerIndex;
    }

    public Drawable getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Drawable thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public float getSkew() {
        return skew;
    }

    public void setSkew(float skew) {
        this.skew = skew;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getSizeW() {
        return sizeW;
    }

    public void setSizeW(float sizeW) {
        this.sizeW = sizeW;
    }

    public float getSizeH() {
        return sizeH;
    }

    public void setSizeH(float sizeH) {
        this.sizeH = sizeH;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(float marginLeft) {
        this.marginLeft = marginLeft;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(float marginTop) {
        this.marginTop = marginTop;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(float marginRight) {
        this.marginRight = marginRight;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The store carousel's names for layerIndex, caption and text: ProActivity writes an item's
     * icon, title and price through these, and CarouselAdapter reads them back with the getters.
     */
    public void setIconRes(int iconRes) { this.layerIndex = iconRes; }
    /**
     * Goes to caption, so a later setCaption on the same item replaces the title.
     */
    public void setTitle(String title) { this.caption = title; }
    /**
     * Goes to text, so a later setText replaces the price, and getText returns whichever was set
     * last.
     */
    public void setPrice(String price) { this.text = price; }
}
