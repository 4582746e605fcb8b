/*
 * Reads color state lists and drawables from styled attribute arrays. If the attribute references
 * a resource, it is resolved first through ColorResources or DrawableResources with the given
 * context. If the attribute is absent, has no resource id, or the resolver returns null, the
 * array's own getter is used instead. It also reports whether the configured font scale counts as
 * large.
 */
package text.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.TintTypedArray;

import colors.ColorResources;
import drawables.DrawableResources;

public final class AttributeReader {

    /**
     * This overload reads from a plain TypedArray; the one below does the same for an AppCompat
     * TintTypedArray.
     */
    public static ColorStateList readColorStateList(Context appCompatContext, TypedArray attrs, int index) {

        if (attrs.hasValue(index)) {

            // A resource id of 0 means the attribute holds an inline value, such as a literal
            // color, rather than a reference, so it goes straight to the array getter.
            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {

                ColorStateList colorStateList = ColorResources.getColorStateList(appCompatContext, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }

            }

        }

        // This returns null when the attribute is not set at all.
        return attrs.getColorStateList(index);

    }

    public static ColorStateList readColorStateListFromAppCompat(Context appCompatContext, TintTypedArray attrs, int index) {

        if (attrs.hasValue(index)) {

            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {

                ColorStateList colorStateList = ColorResources.getColorStateList(appCompatContext, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }

            }

        }

        return attrs.getColorStateList(index);

    }

    public static Drawable readDrawable(Context appCompatContext, TypedArray attrs, int index) {

        if (attrs.hasValue(index)) {

            int resourceId = attrs.getResourceId(index, 0);
            if (resourceId != 0) {

                Drawable drawable = DrawableResources.getDrawable(appCompatContext, resourceId);
                if (drawable != null) {
                    return drawable;
                }

            }

        }

        return attrs.getDrawable(index);

    }

    /**
     * The threshold is inclusive: a fontScale of 1.3 returns true and 1.15 returns false.
     */
    public static boolean isLargeFontScale(Context appCompatContext) {

        return appCompatContext.getResources().getConfiguration().fontScale >= 1.3f;

    }

}
