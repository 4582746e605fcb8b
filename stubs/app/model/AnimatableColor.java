package app.model;

/**
 * Stand-in for Lottie's animatable color value (no keyframes here).
 */
public class AnimatableColor {
}
