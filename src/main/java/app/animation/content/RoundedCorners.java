/*
 * Wraps an animated corner radius. When content is requested, it hands itself to
 * RoundedCornersContent, which reads that radius.
 */
package app.animation.content;

import app.animation.LottieDrawable;

import app.animation.drawing.Content;
import app.animation.drawing.RoundedCornersContent;

import app.model.AnimatableFloatValue;
import app.model.AnimatableSplitValue;

import app.animation.layer.BaseLayer;

public final class RoundedCorners implements ContentModel {
    public final AnimatableSplitValue<Float, Float> radius;

    public RoundedCorners(String name, AnimatableFloatValue radius) {
        this.radius = radius;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // A new content object is created per call for the given drawable and layer.
        return new RoundedCornersContent(drawable, layer, this);
    }
}
