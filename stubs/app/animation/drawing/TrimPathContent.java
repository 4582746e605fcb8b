package app.animation.drawing;

import app.animation.content.TrimPath;
import app.animation.layer.BaseLayer;

/**
 * Stand-in for the Lottie content that a TrimPath builds (draws nothing).
 */
public class TrimPathContent implements Content {
    public TrimPathContent(BaseLayer layer, TrimPath model) {
    }
}
