package app.model;

import android.graphics.PointF;

/**
 * Stand-in for Lottie's animatable point value (no keyframes here).
 */
public class AnimatableBaseValue implements AnimatableSplitValue<PointF, PointF> {
}
