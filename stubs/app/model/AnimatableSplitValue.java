package app.model;

/**
 * Stand-in for Lottie's AnimatableValue: an animated value of keyframe type K and value type A.
 */
public interface AnimatableSplitValue<K, A> {
}
