package app.animation.drawing;

import app.animation.LottieDrawable;
import app.animation.content.DashedStroke;
import app.animation.layer.BaseLayer;

/**
 * Stand-in for the Lottie content that a DashedStroke builds (draws nothing).
 */
public class DashedStrokeContent implements Content {
    public DashedStrokeContent(LottieDrawable drawable, BaseLayer layer, DashedStroke model) {
    }
}
