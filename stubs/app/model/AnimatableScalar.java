package app.model;

/**
 * Stand-in for Lottie's animatable scalar value (no keyframes here).
 */
public class AnimatableScalar {
}
