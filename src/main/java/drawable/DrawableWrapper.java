/*
 * A Drawable that hands drawing, sizing, state, tint, hotspot and alpha calls on to one wrapped
 * Drawable. It registers itself as that drawable's callback, so the inner drawable's invalidate
 * and schedule requests travel up through this wrapper's own callback. Bounds and level changes
 * reach the wrapper through onBoundsChange and onLevelChange and are pushed down to the inner
 * drawable. Almost every method dereferences wrappedDrawable directly, so a null passed to the
 * constructor causes a NullPointerException on the first such call.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableWrapper extends Drawable implements Drawable.Callback {
   public Drawable wrappedDrawable;

   public DrawableWrapper(Drawable wrappedDrawable) {
      Drawable previous = this.wrappedDrawable;
      if (previous != null) {
         previous.setCallback(null);
      }

      this.wrappedDrawable = wrappedDrawable;
      if (wrappedDrawable != null) {
         // With this wrapper as its callback, the inner drawable's invalidateSelf, scheduleSelf
         // and unscheduleSelf arrive at invalidateDrawable, scheduleDrawable and
         // unscheduleDrawable below.
         wrappedDrawable.setCallback(this);
      }

   }

   public void jumpToCurrentState() {
      this.wrappedDrawable.jumpToCurrentState();
   }

   public void draw(Canvas canvas) {
      this.wrappedDrawable.draw(canvas);
   }

   public int getChangingConfigurations() {
      return this.wrappedDrawable.getChangingConfigurations();
   }

   public Drawable getCurrent() {
      return this.wrappedDrawable.getCurrent();
   }

   public int getIntrinsicHeight() {
      return this.wrappedDrawable.getIntrinsicHeight();
   }

   public int getIntrinsicWidth() {
      return this.wrappedDrawable.getIntrinsicWidth();
   }

   public int getMinimumHeight() {
      return this.wrappedDrawable.getMinimumHeight();
   }

   public int getMinimumWidth() {
      return this.wrappedDrawable.getMinimumWidth();
   }

   public int getOpacity() {
      return this.wrappedDrawable.getOpacity();
   }

   public boolean getPadding(Rect rect) {
      return this.wrappedDrawable.getPadding(rect);
   }

   public int[] getState() {
      return this.wrappedDrawable.getState();
   }

   public Region getTransparentRegion() {
      return this.wrappedDrawable.getTransparentRegion();
   }

   /**
    * The drawable argument is ignored, and the whole wrapper is invalidated so its host redraws
    * it.
    */
   public void invalidateDrawable(Drawable drawable) {
      this.invalidateSelf();
   }

   public boolean isAutoMirrored() {
      // DrawableCompat handles platform API-level differences for auto-mirroring, hotspots and
      // tint, which is why those calls go through it.
      return DrawableCompat.isAutoMirrored(this.wrappedDrawable);
   }

   public boolean isStateful() {
      return this.wrappedDrawable.isStateful();
   }

   /**
    * Drawable.setBounds calls this on the wrapper, so the inner drawable always ends up with the
    * same rectangle.
    */
   public void onBoundsChange(Rect bounds) {
      this.wrappedDrawable.setBounds(bounds);
   }

   /**
    * The boolean returned tells the framework whether the new level changed the drawable's look,
    * which decides whether a redraw follows.
    */
   public boolean onLevelChange(int level) {
      return this.wrappedDrawable.setLevel(level);
   }

   /**
    * The runnable and time are passed on unchanged through this wrapper's own callback.
    */
   public void scheduleDrawable(Drawable drawable, Runnable runnable, long when) {
      this.scheduleSelf(runnable, when);
   }

   public void setAlpha(int alpha) {
      this.wrappedDrawable.setAlpha(alpha);
   }

   public void setAutoMirrored(boolean mirrored) {
      this.wrappedDrawable.setAutoMirrored(mirrored);

   }

   public void setChangingConfigurations(int configs) {
      this.wrappedDrawable.setChangingConfigurations(configs);
   }

   public void setColorFilter(ColorFilter filter) {
      this.wrappedDrawable.setColorFilter(filter);
   }

   public void setDither(boolean dither) {
      this.wrappedDrawable.setDither(dither);
   }

   public void setFilterBitmap(boolean filter) {
      this.wrappedDrawable.setFilterBitmap(filter);
   }

   public void setHotspot(float x, float y) {
      DrawableCompat.setHotspot(this.wrappedDrawable, x, y);
   }

   public void setHotspotBounds(int left, int top, int right, int bottom) {
      DrawableCompat.setHotspotBounds(this.wrappedDrawable, left, top, right, bottom);
   }

   /**
    * Returns the inner drawable's answer on whether the new state changed its appearance.
    */
   public boolean setState(int[] stateSet) {
      return this.wrappedDrawable.setState(stateSet);
   }

   public void setTint(int tintColor) {
      DrawableCompat.setTint(this.wrappedDrawable, tintColor);
   }

   public void setTintList(ColorStateList tint) {
      DrawableCompat.setTintList(this.wrappedDrawable, tint);
   }

   public void setTintMode(PorterDuff.Mode tintMode) {
      DrawableCompat.setTintMode(this.wrappedDrawable, tintMode);
   }

   public boolean setVisible(boolean visible, boolean restart) {
      boolean changed;
      // Returns true when the wrapper's own visibility changed, or, failing that, when the inner
      // drawable's visibility did.
      if (!super.setVisible(visible, restart) && !this.wrappedDrawable.setVisible(visible, restart)) {
         changed = false;
      } else {
         changed = true;
      }

      return changed;
   }

   public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
      this.unscheduleSelf(runnable);
   }
}
