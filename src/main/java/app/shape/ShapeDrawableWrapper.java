/*
 * A drawable that passes shape, tint, alpha, bounds and state on to one MaterialShapeDrawable kept
 * in a shared ConstantState, but paints it only for state sets that pass
 * RippleUtils.shouldDrawRippleCompat. onStateChange stores that test in the state's checked flag,
 * and draw reads the flag. Wrappers made from one ConstantState share the drawable and the flag
 * until mutate gives a wrapper its own copy.
 */
package app.shape;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public final class ShapeDrawableWrapper extends Drawable implements Shapeable, TintAwareDrawable {
   public ShapeDrawableState state;

   public static final class ShapeDrawableState extends ConstantState {
      public MaterialShapeDrawable drawable;
      public boolean checked;

      public ShapeDrawableState(MaterialShapeDrawable drawable) {
         this.drawable = drawable;
         this.checked = false;
      }

      /**
       * The copy gets a separate MaterialShapeDrawable built from the wrapped one's constant
       * state, not the same instance, and keeps the checked flag.
       */
      public ShapeDrawableState(ShapeDrawableState other) {
         this.drawable = (MaterialShapeDrawable) other.drawable.getConstantState().newDrawable();
         this.checked = other.checked;
      }

      @Override
      public Drawable newDrawable() {
         // Each new wrapper gets a copy of this state, not this state itself.
         return new ShapeDrawableWrapper(new ShapeDrawableState(this));
      }

      @Override
      public int getChangingConfigurations() {
         return 0;
      }
   }

   public ShapeDrawableWrapper(ShapeDrawableState state) {
      this.state = state;
   }

   @Override
   public void draw(Canvas canvas) {
      // The wrapped drawable is only drawn while the current state set enables it
      if (state.checked) {
         state.drawable.draw(canvas);
      }
   }

   @Override
   public ConstantState getConstantState() {
      return this.state;
   }

   @Override
   public int getOpacity() {
      return state.drawable.getOpacity();
   }

   @Override
   public boolean isStateful() {
      // Returning true makes the framework pass state sets to onStateChange, which updates both
      // the wrapped drawable's state and the checked flag.
      return true;
   }

   @Override
   public Drawable mutate() {
      // Each call builds a fresh state, so this instance stops sharing the wrapped drawable and
      // the flag with others from the same ConstantState.
      state = new ShapeDrawableState(state);
      return this;
   }

   @Override
   public void onBoundsChange(Rect bounds) {
      super.onBoundsChange(bounds);
      state.drawable.setBounds(bounds);
   }

   @Override
   public boolean onStateChange(int[] stateSet) {
      // The result is true when the superclass, the wrapped drawable or the checked flag reports a
      // change, so the caller knows to redraw.
      boolean changed = super.onStateChange(stateSet);
      if (state.drawable.setState(stateSet)) {
         changed = true;
      }

      boolean checked = RippleUtils.shouldDrawRippleCompat(stateSet);
      if (state.checked != checked) {
         state.checked = checked;
         changed = true;
      }

      return changed;
   }

   @Override
   public void setAlpha(int alpha) {
      state.drawable.setAlpha(alpha);
   }

   @Override
   public void setColorFilter(ColorFilter colorFilter) {
      state.drawable.setColorFilter(colorFilter);
   }

   @Override
   public void setShapeAppearanceModel(ShapeAppearanceModel model) {
      state.drawable.setShapeAppearanceModel(model);
   }

   @Override
   public ShapeAppearanceModel getShapeAppearanceModel() {
      return state.drawable.getShapeAppearanceModel();
   }

   @Override
   public void setTint(int tint) {
      state.drawable.setTint(tint);
   }

   @Override
   public void setTintList(ColorStateList tintList) {
      state.drawable.setTintList(tintList);
   }

   @Override
   public void setTintMode(PorterDuff.Mode tintMode) {
      state.drawable.setTintMode(tintMode);
   }
}
