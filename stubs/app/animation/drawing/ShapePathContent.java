package app.animation.drawing;

import app.animation.LottieDrawable;
import app.animation.content.ShapePath;
import app.animation.layer.BaseLayer;

/**
 * Stand-in for the Lottie content that a ShapePath builds (draws nothing).
 */
public class ShapePathContent implements Content {
    public ShapePathContent(LottieDrawable drawable, BaseLayer layer, ShapePath model) {
    }
}
