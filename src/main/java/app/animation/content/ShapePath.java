/*
 * Names one path shape by an index number, with an animated value and a hidden flag, and builds
 * ShapePathContent from it. toString shows only the name and the index.
 */
package app.animation.content;

import app.animation.LottieDrawable;

import app.animation.drawing.Content;
import app.animation.drawing.ShapePathContent;

import app.model.AnimatableColor;

import app.animation.layer.BaseLayer;

public final class ShapePath implements ContentModel {
    public final String name;
    public final int index;
    public final AnimatableColor shapePath;
    public final boolean hidden;

    public ShapePath(String name, int index, AnimatableColor shapePath, boolean hidden) {
        this.name = name;
        this.index = index;
        this.shapePath = shapePath;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // A new content object is made on each call, so every layer gets its own.
        return new ShapePathContent(drawable, layer, this);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShapePath{");
        sb.append("name=").append(name);
        sb.append(", index=").append(index);
        sb.append('}');
        return sb.toString();
    }
}
