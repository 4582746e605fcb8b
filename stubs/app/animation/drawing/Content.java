package app.animation.drawing;

/**
 * Stand-in for Lottie's Content: what a shape model builds for a drawable and a layer.
 */
public interface Content {
}
