package app.animation.drawing;

import app.animation.LottieDrawable;
import app.animation.content.ShapeGroup;
import app.animation.layer.BaseLayer;

/**
 * Stand-in for the Lottie content that a ShapeGroup builds (draws nothing).
 */
public class ShapeGroupContent implements Content {
    public ShapeGroupContent(LottieDrawable drawable, BaseLayer layer, ShapeGroup model) {
    }
}
