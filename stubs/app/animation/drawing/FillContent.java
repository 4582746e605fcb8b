package app.animation.drawing;

import app.animation.LottieDrawable;
import app.animation.content.ShapeFill;
import app.animation.layer.BaseLayer;

/**
 * Stand-in for the Lottie content that a ShapeFill builds (draws nothing).
 */
public class FillContent implements Content {
    public FillContent(LottieDrawable drawable, BaseLayer layer, ShapeFill model) {
    }
}
