/*
 * Models a merge-paths step as a mode number and an enabled flag. It produces its content only
 * when the drawable allows merging.
 */
package app.animation.content;

import app.animation.LottieDrawable;

import app.animation.drawing.Content;
import app.animation.drawing.MergePathsContent;

import app.animation.layer.BaseLayer;

import com.airbnb.lottie.utils.Logger;

public final class MergePaths implements ContentModel {
    public final int mode;
    public final boolean enabled;

    public MergePaths(String name, int mode, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public Content toContent(LottieDrawable drawable, BaseLayer layer) {
        // When merging is switched off on the drawable, a warning is logged and null is returned,
        // so callers must cope with having no content.
        if (!drawable.mergePathsEnabled) {
            Logger.warning("Animation contains merge paths but they are disabled.");
            return null;
        }
        return new MergePathsContent(this);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MergePaths{");
        sb.append("mode=");
        // The stored int is turned into a readable mode name through the library's lookup by id.
        sb.append(com.airbnb.lottie.model.content.MergePaths.MergePathsMode.forId(mode));
        sb.append('}');
        return sb.toString();
    }

}
