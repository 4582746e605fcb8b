package app.animation.drawing;

import app.animation.LottieDrawable;
import app.animation.content.GradientStroke;
import app.animation.layer.BaseLayer;

/**
 * Stand-in for the Lottie content that a GradientStroke builds (draws nothing).
 */
public class GradientStrokeContent implements Content {
    public GradientStrokeContent(LottieDrawable drawable, BaseLayer layer, GradientStroke model) {
    }
}
