/*
 * Describes a stroke drawn with a dash pattern: width, a list of dash lengths, color, cap,
 * opacity, join style, miter limit, line width and a hidden flag. The constructor stores every
 * argument unchanged, and toContent hands the whole model to a DashedStrokeContent, which reads
 * these fields when drawing.
 */
package app.animation.content;

import java.util.ArrayList;
import java.util.List;

import app.animation.LottieDrawable;

import app.animation.drawing.Content;
import app.animation.drawing.DashedStrokeContent;

import app.model.AnimatableColor;
import app.model.AnimatableFloatValue;
import app.model.AnimatableIntegerValue;

import app.animation.layer.BaseLayer;

public final class DashedStroke implements ContentModel {

    public final String name;
    public final AnimatableFloatValue width;
    public final List<AnimatableFloatValue> dashes;
    public final AnimatableColor color;
    public final AnimatableIntegerValue lineCap;
    public final AnimatableFloatValue opacity;
    public final int joinStyle;
    public final int miterLimit;
    public final float lineWidth;
    public final boolean hidden;

    public DashedStroke(
            String name,
            AnimatableFloatValue width,
            ArrayList<AnimatableFloatValue> dashes,
            AnimatableColor color,
            AnimatableIntegerValue lineCap,
            AnimatableFloatValue opacity,
            int joinStyle,
            int miterLimit,
            float lineWidth,
            boolean hidden) {
        this.name = name;
        this.width = width;
        // The list reference is stored as given, so later changes the caller makes to that same
        // list show through this field.
        this.dashes = dashes;
        this.color = color;
        this.lineCap = lineCap;
        this.opacity = opacity;
        this.joinStyle = joinStyle;
        this.miterLimit = miterLimit;
        this.lineWidth = lineWidth;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // A fresh content object is created on each call and tied to the drawable and layer passed
        // in.
        return new DashedStrokeContent(drawable, layer, this);
    }

}
