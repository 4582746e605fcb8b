/*
 * Describes trimming of a path with an animated start, end and offset, a type number and a
 * separateShapes flag. It creates TrimPathContent from these values.
 */
package app.animation.content;

import app.animation.LottieDrawable;

import app.animation.drawing.Content;
import app.animation.drawing.TrimPathContent;

import app.model.AnimatableFloatValue;

import app.animation.layer.BaseLayer;

public final class TrimPath implements ContentModel {
    public final int type;
    public final AnimatableFloatValue start;
    public final AnimatableFloatValue end;
    public final AnimatableFloatValue offset;
    public final boolean separateShapes;

    public TrimPath(
            String name,
            int type,
            AnimatableFloatValue start,
            AnimatableFloatValue end,
            AnimatableFloatValue offset,
            boolean separateShapes) {
        this.type = type;
        this.start = start;
        this.end = end;
        this.offset = offset;
        this.separateShapes = separateShapes;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // Unlike the other shape models here, this one does not pass the drawable on; the content
        // receives only the layer and this model.
        return new TrimPathContent(layer, this);
    }

    @Override
    public String toString() {
        // Each value is printed through its own toString. Type and separateShapes are left out of
        // the text.
        return "Trim Path: {start: " + start + ", end: " + end + ", offset: " + offset + "}";
    }
}
