/*
 * Groups a named list of child content models with a hidden flag. When content is requested,
 * ShapeGroupContent receives the whole group.
 */
package app.animation.content;

import java.util.Arrays;
import java.util.List;

import app.animation.LottieDrawable;

import app.animation.drawing.Content;
import app.animation.drawing.ShapeGroupContent;

import app.animation.layer.BaseLayer;

public final class ShapeGroup implements ContentModel {
    public final String name;
    public final List<ContentModel> items;
    public final boolean hidden;

    public ShapeGroup(String name, List<ContentModel> items, boolean hidden) {
        this.name = name;
        // The list is kept by reference, so adding to the caller's list later also changes this
        // group.
        this.items = items;
        this.hidden = hidden;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        return new ShapeGroupContent(drawable, layer, this);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ShapeGroup{");
        sb.append("name='").append(name).append("'");
        // Each child is printed through its own toString, so a group nested inside another group
        // is printed inside its parent's text.
        sb.append(" Shapes: ").append(Arrays.toString(items.toArray())).append('}');
        return sb.toString();
    }
}
