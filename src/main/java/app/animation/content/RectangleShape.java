/*
 * Holds a rectangle's animated position, size and corner radius together with a reversed flag. It
 * converts itself into RectangleContent for drawing and prints its position and size for
 * debugging.
 */
package app.animation.content;

import android.graphics.PointF;

import app.animation.LottieDrawable;

import app.animation.drawing.Content;
import app.animation.drawing.RectangleContent;

import app.model.AnimatableBaseValue;
import app.model.AnimatableFloatValue;
import app.model.AnimatableSplitValue;

import app.animation.layer.BaseLayer;

public final class RectangleShape implements ContentModel {
    public final String name;
    public final AnimatableSplitValue<PointF, PointF> position;
    public final AnimatableSplitValue<PointF, PointF> size;
    public final AnimatableFloatValue cornerRadius;
    public final boolean reversed;

    public RectangleShape(
            String name,
            AnimatableSplitValue<PointF, PointF> position,
            AnimatableBaseValue size,
            AnimatableFloatValue cornerRadius,
            boolean reversed) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.cornerRadius = cornerRadius;
        this.reversed = reversed;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Content is rebuilt on each call, while the same model instance can stay shared between
        // calls.
        return new RectangleContent(drawable, layer, this);
    }

    @Override
    public String toString() {
        // Only position and size are printed. Name, corner radius and reversed are left out, so
        // two rectangles that differ only in those fields print the same text.
        final StringBuilder sb = new StringBuilder("RectangleShape{");
        sb.append("position=");
        sb.append(position);
        sb.append(", size=");
        sb.append(size);
        sb.append('}');
        return sb.toString();
    }
}
