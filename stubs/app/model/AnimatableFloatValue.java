package app.model;

/**
 * Stand-in for Lottie's AnimatableFloatValue (no keyframes here).
 */
public class AnimatableFloatValue implements AnimatableSplitValue<Float, Float> {
}
