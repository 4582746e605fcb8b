/*
 * Reads a text appearance style into fields and applies them to a TextPaint. The typeface is
 * resolved in stages. A font resource that can be loaded synchronously is used directly. Otherwise
 * a fallback is built from the family name or the typeface index and applied at once, while the
 * font resource is fetched asynchronously and reapplied through DelegatingFontCallback.
 * fontResolved marks the typeface as final, so later calls reuse it instead of loading again.
 */
package text.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import resources.FontResources;
import typeface.TypefaceLoadCallback;
import util.Util;

public final class TextAppearance {

    /**
     * These are the style bits (bold, italic) requested by the appearance. applyToPaint compares
     * them with the typeface's own style to fake any bold or italic the typeface lacks.
     */
    public final int textStyle;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowRadius;
    public final float shadowDx;
    public final float shadowDy;
    public final String fontFamily;
    public final int fontId;
    public float textSize;
    public ColorStateList textColor;
    /**
     * The default 1 makes resolveFallbackTypeface choose sans serif.
     */
    public final int typefaceIndex;
    public Typeface typeface;
    /**
     * Once true, loadTypeface returns the cached typeface and fetchFont reports it without
     * loading.
     */
    public boolean fontResolved = false;

    public TextAppearance(Context appCompatContext, int id) {

        // The indexes below are positions in Util.TEXT_APPEARANCE_ATTRS, not attribute ids.
        TypedArray a = appCompatContext.obtainStyledAttributes(id, Util.TEXT_APPEARANCE_ATTRS);
        textSize = a.getDimension(0, 0f);
        textColor = AttributeReader.readColorStateList(appCompatContext, a, 3);
        AttributeReader.readColorStateList(appCompatContext, a, 4);
        AttributeReader.readColorStateList(appCompatContext, a, 5);
        textStyle = a.getInt(2, 0);
        typefaceIndex = a.getInt(1, 1);
        // Index 12 takes priority over index 10 when it is set. The resource id and the string are
        // both read from the chosen index.
        final int fontFamilyId = a.hasValue(12) ? 12 : 10;
        fontId = a.getResourceId(fontFamilyId, 0);
        fontFamily = a.getString(fontFamilyId);
        a.getBoolean(14, false);
        shadowColor = AttributeReader.readColorStateList(appCompatContext, a, 6);
        shadowDx = a.getFloat(7, 0f);
        shadowDy = a.getFloat(8, 0f);
        shadowRadius = a.getFloat(9, 0f);
        // The array must be recycled before the variable is reused for the second attribute set.
        a.recycle();

        a = appCompatContext.obtainStyledAttributes(id, Util.TEXT_APPEARANCE_PLATFORM_ATTRS);
        // This records whether the style set letter spacing, so applyToPaint leaves the paint's
        // spacing unchanged otherwise.
        hasLetterSpacing = a.hasValue(0);
        letterSpacing = a.getFloat(0, 0);
        a.recycle();
    }

    /**
     * Resolves the typeface and reports it through callback. The callback runs synchronously when
     * the typeface is already final or when no font resource is set, and asynchronously after a
     * font load otherwise.
     */
    public void fetchFont(Context appCompatContext, final TypefaceLoadCallback callback) {
        if (isFontResourceAvailable(appCompatContext)) {
            loadTypeface(appCompatContext);
        } else {
            resolveFallbackTypeface();
        }
        // With no font resource there is nothing to fetch, so the current typeface counts as
        // final.
        if (fontId == 0) {
            fontResolved = true;
        }
        if (fontResolved) {
            // fromMemory is true because no load happened on this path.
            callback.onLoaded(typeface, true);
            return;
        }
        try {
            FontResources.LoadCallback resultCallback = new FontResources.LoadCallback() {
                @Override
                public final void onFailed(final int reason) {
                    // The typeface is marked final even on failure, so later calls do not retry
                    // the load.
                    TextAppearance.this.fontResolved = true;
                    callback.onLoadFailed(reason);
                }

                @Override
                public final void onRetrieved(final Typeface typeface) {
                    final TextAppearance caller = TextAppearance.this;
                    // The requested style is applied to the retrieved font before it is stored and
                    // reported.
                    caller.typeface = Typeface.create(typeface, caller.textStyle);
                    final TextAppearance parent = TextAppearance.this;
                    parent.fontResolved = true;
                    callback.onLoaded(parent.typeface, false);
                }
            };

            ThreadLocal<TypedValue> threadLocal = FontResources.typedValueCache;
            if (appCompatContext.isRestricted()) {
                // A restricted context cannot load resources, so failure code -4 is reported
                // without attempting the load.
                resultCallback.failAsync(-4);
            } else {
                TypedValue tv_ = new TypedValue();
                FontResources.loadFont(
                        appCompatContext, fontId, tv_, Typeface.NORMAL, resultCallback, false, false);
            }
        } catch (Resources.NotFoundException e) {
            // Code 1 reports a missing resource; -3 reports any other exception.
            fontResolved = true;
            callback.onLoadFailed(1);
        } catch (Exception e) {
            fontResolved = true;
            callback.onLoadFailed(-3);
        }
    }

    /**
     * If the font loads synchronously, it is applied and the callback is not called. Otherwise the
     * fallback is applied now, so text can draw at once, and the fetched font replaces it later
     * through DelegatingFontCallback.
     */
    public void applyFontAsync(Context appCompatContext, final TextPaint paint, final TypefaceLoadCallback textAppearanceFontCallback) {
        if (isFontResourceAvailable(appCompatContext)) {
            Typeface typeface = loadTypeface(appCompatContext);
            applyToPaint(appCompatContext, paint, typeface);
        } else {
            resolveFallbackTypeface();
            applyToPaint(appCompatContext, paint, typeface);
            fetchFont(appCompatContext, new DelegatingFontCallback(this, appCompatContext, paint, textAppearanceFontCallback));
        }
    }

    public void applyToPaint(Context appCompatContext, TextPaint tp, Typeface typeface) {
        // A null result means no weight adjustment applies, so the given typeface is kept.
        Typeface finalTypeface =
                FontWeightCompat.createWeightAdjustedTypeface(
                        appCompatContext.getResources().getConfiguration(), typeface);
        if (finalTypeface != null) {
            typeface = finalTypeface;
        }
        tp.setTypeface(typeface);
        // For example, textStyle BOLD|ITALIC (3) on a typeface whose style is BOLD (1) gives fake
        // = 2: no fake bold, and a skew of -0.25 for italic.
        final int fake = textStyle & ~typeface.getStyle();
        tp.setFakeBoldText((fake & Typeface.BOLD) != 0);
        tp.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -.25f : 0);
        tp.setTextSize(this.textSize);
        if (hasLetterSpacing) {
            tp.setLetterSpacing(letterSpacing);
        }
    }

    /**
     * An existing typeface is kept. Otherwise the family name is tried, and if that yields
     * nothing, the generic face chosen by typefaceIndex is used.
     */
    public void resolveFallbackTypeface() {
        if (typeface == null) {
            if (fontFamily != null) {
                typeface = Typeface.create(fontFamily, textStyle);
            }
        }
        if (typeface == null) {
            // 1 = sans serif, 2 = serif, 3 = monospace
            switch (typefaceIndex) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            // The requested style is applied to the generic face; for example, a textStyle of BOLD
            // gives a bold monospace typeface.
            typeface = Typeface.create(typeface, textStyle);
        }
    }


    /**
     * Once fontResolved is set, this returns the cached typeface. Any exception from the font load
     * is swallowed, and the fallback fills a null typeface.
     */
    public Typeface loadTypeface(Context appCompatContext) {
        if (fontResolved) {
            return typeface;
        }

        if (!appCompatContext.isRestricted()) {
            try {
                typeface = FontResources.getFont(appCompatContext, fontId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (Exception e) {
                // Ignore and fall through
            }
        }
        resolveFallbackTypeface();
        // The typeface is marked final even when the resource failed to load, so the load is never
        // retried.
        fontResolved = true;
        return typeface;
    }

    /**
     * Returns true only when fontId is non-zero, the context is not restricted, and loadFont
     * without a callback returned a typeface.
     */
    public boolean isFontResourceAvailable(Context appCompatContext) {
        Typeface typeface_ = null;
        if (fontId != 0) {
            ThreadLocal<TypedValue> threadLocal = FontResources.typedValueCache;
            if (!appCompatContext.isRestricted()) {
                TypedValue tv_ = new TypedValue();
                typeface_ = FontResources.loadFont(
                        appCompatContext, fontId, tv_, Typeface.NORMAL, null, false, true);
            }
        }

        return typeface_ != null;
    }

    public void updateDrawState(Context appCompatContext, TextPaint tp, TypefaceLoadCallback callback) {
        applyFontAsync(appCompatContext, tp, callback);
        ColorStateList textColor = this.textColor;
        // The color is picked for the paint's drawableState, falling back to the list's default
        // color; without a text color the paint draws black.
        tp.setColor(textColor != null ? textColor.getColorForState(tp.drawableState, textColor.getDefaultColor()) : Color.BLACK);

        float shadowRadius_ = this.shadowRadius;
        float shadowDx_ = this.shadowDx;
        float shadowDy_ = this.shadowDy;
        ColorStateList shadowColor = this.shadowColor;
        // Without a shadow color the shadow is transparent, so a set radius or offset draws
        // nothing.
        tp.setShadowLayer(shadowRadius_, shadowDx_, shadowDy_,
                shadowColor != null ? shadowColor.getColorForState(tp.drawableState, shadowColor.getDefaultColor()) : Color.TRANSPARENT);

    }
}
