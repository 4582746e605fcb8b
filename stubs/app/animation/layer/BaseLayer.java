package app.animation.layer;

/**
 * Stand-in for Lottie's BaseLayer (draws nothing): the layer that content is built for.
 */
public class BaseLayer {
}
