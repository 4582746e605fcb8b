/*
 * Gathers every setting of a plain stroke: cap, color, opacity, width, dash offset and pattern,
 * join style, miter limit, line width, a list of dashes, an offset and a hidden flag. The
 * constructor stores each argument as given, and StrokeContent reads them when toContent is
 * called. Fields typed as plain numbers stay fixed, while the animatable ones can change over
 * time.
 */
package app.animation.content;

import java.util.ArrayList;
import java.util.List;

import app.animation.LottieDrawable;

import app.animation.drawing.Content;
import app.animation.drawing.StrokeContent;

import app.model.AnimatableBaseValue;
import app.model.AnimatableFloatValue;
import app.model.AnimatableIntegerValue;

import app.animation.layer.BaseLayer;

public final class ShapeStroke implements ContentModel {
    public final String name;
    public final int lineCap;
    public final AnimatableBaseValue color;
    public final AnimatableIntegerValue opacity;
    public final AnimatableBaseValue width;
    public final AnimatableBaseValue dashOffset;
    public final AnimatableFloatValue dashPattern;
    public final int joinStyle;
    public final int miterLimit;
    public final float lineWidth;
    public final List<AnimatableFloatValue> dashes;
    public final AnimatableFloatValue offset;
    public final boolean hidden;

    public ShapeStroke(
            String name,
            int lineCap,
            AnimatableBaseValue color,
            AnimatableIntegerValue opacity,
            AnimatableBaseValue width,
            AnimatableBaseValue dashOffset,
            AnimatableFloatValue dashPattern,
            int joinStyle,
            int miterLimit,
            float lineWidth,
            ArrayList<AnimatableFloatValue> dashes,
            AnimatableFloatValue offset,
            boolean hidden) {
        this.name = name;
        this.lineCap = lineCap;
        this.color = color;
        this.opacity = opacity;
        this.width = width;
        this.dashOffset = dashOffset;
        this.dashPattern = dashPattern;
        this.joinStyle = joinStyle;
        this.miterLimit = miterLimit;
        this.lineWidth = lineWidth;
        // The dash list reference is stored as given, so changes the caller makes to that list
        // afterwards are seen here too.
        this.dashes = dashes;
        this.offset = offset;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // A new StrokeContent is created on each call, tied to the drawable and layer passed in.
        return new StrokeContent(drawable, layer, this);
    }
}
