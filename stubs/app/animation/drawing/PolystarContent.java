package app.animation.drawing;

import app.animation.LottieDrawable;
import app.animation.content.PolystarShape;
import app.animation.layer.BaseLayer;

/**
 * Stand-in for the Lottie content that a PolystarShape builds (draws nothing).
 */
public class PolystarContent implements Content {
    public PolystarContent(LottieDrawable drawable, BaseLayer layer, PolystarShape model) {
    }
}
