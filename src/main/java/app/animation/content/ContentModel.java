package app.animation.content;

import app.animation.LottieDrawable;
import app.animation.drawing.Content;
import app.animation.layer.BaseLayer;

/**
 * A shape model that builds its drawing content for a drawable and a layer.
 */
public interface ContentModel {
    Content toContent(LottieDrawable drawable, BaseLayer layer);
}
