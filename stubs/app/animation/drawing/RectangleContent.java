package app.animation.drawing;

import app.animation.LottieDrawable;
import app.animation.content.RectangleShape;
import app.animation.layer.BaseLayer;

/**
 * Stand-in for the Lottie content that a RectangleShape builds (draws nothing).
 */
public class RectangleContent implements Content {
    public RectangleContent(LottieDrawable drawable, BaseLayer layer, RectangleShape model) {
    }
}
