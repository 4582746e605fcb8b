package app.animation.drawing;

import app.animation.LottieDrawable;
import app.animation.content.ShapeStroke;
import app.animation.layer.BaseLayer;

/**
 * Stand-in for the Lottie content that a ShapeStroke builds (draws nothing).
 */
public class StrokeContent implements Content {
    public StrokeContent(LottieDrawable drawable, BaseLayer layer, ShapeStroke model) {
    }
}
