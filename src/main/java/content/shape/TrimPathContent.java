/*
 * Holds the animated start, end and offset of a trim and relays any change in them to its own
 * listeners. Each of the three FloatAnimations is registered on the layer and reports to this
 * instance. onValueChanged then forwards the change to every listener added through addListener,
 * such as a PathContent that collected this trim.
 */
package content.shape;

import animatable.AnimatableFloat;

import com.airbnb.lottie.model.content.ShapeTrimPath$Type;

import keyframe.AnimationListener;
import keyframe.FloatAnimation;
import keyframe.KeyframeAnimation;
import layers.Layer;
import models.TrimPathModel;

import java.util.ArrayList;
import java.util.List;

public final class TrimPathContent implements Content, AnimationListener {
    public final boolean hidden;
    public final ShapeTrimPath$Type type;
    /**
     * Listeners are notified in insertion order; duplicates are kept and notified once per entry.
     */
    public final ArrayList<AnimationListener> listeners = new ArrayList<>();
    public final FloatAnimation start;
    public final FloatAnimation end;
    public final FloatAnimation offset;

    public TrimPathContent(Layer layer, TrimPathModel trimPath) {
        this.hidden = trimPath.hidden;
        this.type = (ShapeTrimPath$Type) trimPath.type;
        KeyframeAnimation animation = trimPath.start.createAnimation();
        this.start = (FloatAnimation) animation;
        animation = ((AnimatableFloat) trimPath.end).createAnimation();
        this.end = (FloatAnimation) animation;
        animation = ((AnimatableFloat) trimPath.offset).createAnimation();
        this.offset = (FloatAnimation) animation;
        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);
        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    public void addListener(AnimationListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void onValueChanged() {
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onValueChanged();
        }
    }

    /**
     * Neighbouring contents are ignored; links are made from the other side through addListener.
     */
    @Override
    public void setContents(List contentsBefore, List contentsAfter) {

    }
}
