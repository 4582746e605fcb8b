package app.model;

/**
 * Stand-in for Lottie's AnimatableIntegerValue (no keyframes here).
 */
public class AnimatableIntegerValue {
}
