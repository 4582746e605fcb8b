package app.animation.drawing;

import app.animation.LottieDrawable;
import app.animation.content.CircleShape;
import app.animation.layer.BaseLayer;

/**
 * Stand-in for the Lottie content that a CircleShape builds (draws nothing).
 */
public class EllipseContent implements Content {
    public EllipseContent(LottieDrawable drawable, BaseLayer layer, CircleShape model) {
    }
}
