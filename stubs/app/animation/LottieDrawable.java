package app.animation;

/**
 * Stand-in for Lottie's LottieDrawable (renders nothing): holds the merge-paths switch that
 * the shape models read when they build their content.
 */
public class LottieDrawable {
    public boolean mergePathsEnabled;
}
