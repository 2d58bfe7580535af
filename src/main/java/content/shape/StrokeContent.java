/*
 * Draws an animated stroke. The base class gets the cap, join, miter, opacity, width and dash
 * settings. This class adds a keyframed colour and an optional colour filter, both registered on
 * the layer with this instance as update listener. draw sets the current colour and filter on the
 * paint before delegating, and skips everything when hidden.
 */
package content.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;

import app.common.TypedHolder2;

import keyframe.ColorAnimation;
import keyframe.ValueCallbackAnimation;
import layers.Layer;
import models.StrokeModel;
import properties.AnimationProperties;

public final class StrokeContent extends BaseStrokeContent {
    public final Layer layer;
    public final String name;
    public final boolean hidden;
    public final ColorAnimation colorAnimation;

    /**
     * Null until a COLOR_FILTER callback is added; only then does draw set a colour filter on the
     * paint.
     */
    public ValueCallbackAnimation colorFilterAnimation;

    public StrokeContent(com.airbnb.lottie.b_2 drawable, Layer baseLayer, StrokeModel stroke) {
        super(drawable, baseLayer, stroke.capType.toPaintCap(), stroke.joinType.toPaintJoin(), stroke.miterLimit,
                stroke.opacity, stroke.width, stroke.lineDashPattern, stroke.dashOffset);
        this.layer = baseLayer;
        this.name = stroke.name;
        this.hidden = stroke.hidden;
        this.colorAnimation = (ColorAnimation) stroke.color.createAnimation();
        this.colorAnimation.addUpdateListener(this);
        baseLayer.addAnimation(this.colorAnimation);
    }

    @Override
    public void addValueCallback(ColorFilter colorFilter, TypedHolder2 callback) {
        // The base class sees every callback before the stroke-specific checks below.
        super.addValueCallback(colorFilter, callback);
        PointF pointF = AnimationProperties.POINT;
        // property key 2 selects the stroke colour
        if ((Object) colorFilter == Integer.valueOf(2)) {
            colorAnimation.setValueCallback(callback);
        } else if (colorFilter == AnimationProperties.COLOR_FILTER) {
            // Replacing a filter callback removes the previous animation from the layer, so only
            // one stays registered.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }
            colorFilterAnimation = new ValueCallbackAnimation(callback, null);
            colorFilterAnimation.addUpdateListener(this);
            layer.addAnimation(colorFilterAnimation);
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        // Colour is read from the current keyframe at its interpolated progress on each draw.
        paint.setColor(colorAnimation.getIntValue(colorAnimation.getCurrentKeyframe(), colorAnimation.getInterpolatedProgress()));
        if (colorFilterAnimation != null) {
            paint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }
        super.draw(canvas, parentMatrix, parentAlpha);
    }

    @Override
    public String getName() {
        return name;
    }
}
