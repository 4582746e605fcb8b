package app.animation.drawing;

import app.animation.LottieDrawable;
import app.animation.content.RoundedCorners;
import app.animation.layer.BaseLayer;

/**
 * Stand-in for the Lottie content that a RoundedCorners builds (draws nothing).
 */
public class RoundedCornersContent implements Content {
    public RoundedCornersContent(LottieDrawable drawable, BaseLayer layer, RoundedCorners model) {
    }
}
