/*
 * Carries the settings of a gradient-styled stroke: cap, start and end opacity, an origin point
 * split into animated parts, color stops, width, dash offset and miter limit, plus hidden and
 * reversed flags. It holds no drawing logic of its own. toContent passes the whole model to
 * GradientStrokeContent, which reads these fields.
 */
package app.animation.content;

import android.graphics.PointF;

import app.animation.LottieDrawable;

import app.animation.drawing.Content;
import app.animation.drawing.GradientStrokeContent;

import app.model.AnimatableFloatValue;
import app.model.AnimatableSplitValue;

import app.animation.layer.BaseLayer;

public final class GradientStroke implements ContentModel {
    public final String name;
    /**
     * The cap is a plain int rather than an animatable value, so it stays fixed for the whole
     * animation while the other stroke settings can change.
     */
    public final int lineCap;
    public final AnimatableFloatValue startOpacity;
    public final AnimatableSplitValue<PointF, PointF> gradientOrigin;
    public final AnimatableFloatValue endOpacity;
    public final AnimatableFloatValue colorStops;
    public final AnimatableFloatValue width;
    public final AnimatableFloatValue dashOffset;
    public final AnimatableFloatValue miterLimit;
    public final boolean hidden;
    public final boolean reversed;

    public GradientStroke(
            String name,
            int lineCap,
            AnimatableFloatValue startOpacity,
            AnimatableSplitValue<PointF, PointF> gradientOrigin,
            AnimatableFloatValue endOpacity,
            AnimatableFloatValue colorStops,
            AnimatableFloatValue width,
            AnimatableFloatValue dashOffset,
            AnimatableFloatValue miterLimit,
            boolean hidden,
            boolean reversed) {
        this.name = name;
        this.lineCap = lineCap;
        this.startOpacity = startOpacity;
        this.gradientOrigin = gradientOrigin;
        this.endOpacity = endOpacity;
        this.colorStops = colorStops;
        this.width = width;
        this.dashOffset = dashOffset;
        this.miterLimit = miterLimit;
        this.hidden = hidden;
        this.reversed = reversed;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Returns a new content object on each call, so separate layers never share one.
        return new GradientStrokeContent(drawable, layer, this);
    }
}
