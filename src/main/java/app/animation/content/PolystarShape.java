/*
 * Describes a shape defined by an animated point count, rotation and outer radius, plus a reversed
 * flag. It creates PolystarContent from these values on request.
 */
package app.animation.content;

import app.animation.LottieDrawable;

import app.animation.drawing.Content;
import app.animation.drawing.PolystarContent;

import app.model.AnimatableFloatValue;
import app.model.AnimatableScalar;

import app.animation.layer.BaseLayer;

public final class PolystarShape implements ContentModel {
    public final String name;
    public final AnimatableFloatValue points;
    public final AnimatableFloatValue rotation;
    public final AnimatableScalar outerRadius;
    public final boolean reversed;

    public PolystarShape(
            String name,
            AnimatableFloatValue points,
            AnimatableFloatValue rotation,
            AnimatableScalar outerRadius, boolean reversed) {
        this.name = name;
        this.points = points;
        this.rotation = rotation;
        this.outerRadius = outerRadius;
        this.reversed = reversed;
    }

    @Override
    public Content toContent(LottieDrawable lottieDrawable, BaseLayer layer) {
        // Each call yields a new PolystarContent bound to the given drawable and layer. The model
        // itself is only read, never changed.
        return new PolystarContent(lottieDrawable, layer, this);
    }
}
