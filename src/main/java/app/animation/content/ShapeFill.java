/*
 * Describes a fill: whether it is on, the path fill type, an animated color and opacity, and a
 * hidden flag. toContent passes the model to FillContent, and toString prints a short summary that
 * includes the enabled flag.
 */
package app.animation.content;

import android.graphics.Path;

import app.animation.LottieDrawable;

import app.animation.drawing.Content;
import app.animation.drawing.FillContent;

import app.model.AnimatableColor;
import app.model.AnimatableIntegerValue;

import app.animation.layer.BaseLayer;

public final class ShapeFill implements ContentModel {
    public final String name;
    public final boolean fillEnabled;
    /**
     * This is the platform Path fill rule, which decides how overlapping or self-crossing regions
     * of the path are filled.
     */
    public final Path.FillType fillType;
    public final AnimatableColor color;
    public final AnimatableIntegerValue opacity;
    public final boolean hidden;

    public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, AnimatableColor color, AnimatableIntegerValue opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Each call creates a new FillContent tied to the drawable and layer it is given.
        return new FillContent(drawable, layer, this);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShapeFill{");
        sb.append("color=");
        sb.append(", fillEnabled=").append(fillEnabled);
        sb.append('}');
        return sb.toString();
    }
}
