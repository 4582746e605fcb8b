package app.animation.drawing;

import app.animation.content.MergePaths;

/**
 * Stand-in for the Lottie content that a MergePaths builds (draws nothing).
 */
public class MergePathsContent implements Content {
    public MergePathsContent(MergePaths model) {
    }
}
