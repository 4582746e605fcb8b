/*
 * Holds the fixed description of an ellipse shape: its name, animated position, size, and the
 * reversed and hidden flags. All fields are final and set only in the constructor, so one model
 * can be asked for content any number of times without being changed.
 */
package app.animation.content;

import android.graphics.PointF;

import app.animation.LottieDrawable;

import app.animation.drawing.Content;
import app.animation.drawing.EllipseContent;

import app.model.AnimatableBaseValue;
import app.model.AnimatableSplitValue;

import app.animation.layer.BaseLayer;

public final class CircleShape implements ContentModel {
    public final String name;
    public final AnimatableSplitValue<PointF, PointF> position;
    public final AnimatableBaseValue size;
    public final boolean reversed;
    public final boolean hidden;

    public CircleShape(
            String name,
            AnimatableSplitValue<PointF, PointF> position,
            AnimatableBaseValue size,
            boolean reversed,
            boolean hidden) {
        this.name = name;
        this.position = position;
        this.size = size;
        this.reversed = reversed;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Each call builds a new EllipseContent bound to the given drawable and layer, and that
        // content reads its settings from this model.
        return new EllipseContent(drawable, layer, this);
    }
}
