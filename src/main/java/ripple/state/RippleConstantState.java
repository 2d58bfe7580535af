/*
 * Lets a ripple drawable be duplicated: each new drawable gets its own copied state, with a fresh
 * shape and the same mutated flag.
 */
package ripple.state;

import android.graphics.drawable.Drawable;

import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class RippleConstantState extends Drawable.ConstantState {
    public final MaterialShapeDrawable shape;
    public boolean mutated;

    public RippleConstantState(RippleConstantState other) {
      // The shape is rebuilt from its constant state, so copies never share a
      // MaterialShapeDrawable.
      this.shape = (MaterialShapeDrawable)other.shape.a.newDrawable();
      this.mutated = other.mutated;
    }

    @Override
    public final int getChangingConfigurations() {
      return 0;
    }

    @Override
    public final Drawable newDrawable() {
      RippleConstantState state = new RippleConstantState(this);
      RippleDrawableCompat drawable = new RippleDrawableCompat();
      drawable.a = state;
      return drawable;
    }
  }
