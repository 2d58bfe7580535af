/*
 * Supplies an Android Path for one shape, taken from a keyframed ShapeAnimation registered on the
 * layer, and caches it until something changes. setContents collects the simultaneous trim paths
 * and shape modifiers that precede it. The trim paths and the animation both call onValueChanged,
 * which clears the cache and invalidates the drawable. getPath then rebuilds the path on demand,
 * applies even-odd fill and the trims, and marks it valid.
 */
package content.shape;

import android.graphics.ColorFilter;
import android.graphics.Path;

import app.common.TypedHolder2;
import app.headers.HeadersBuilder;

import com.airbnb.lottie.model.content.ShapeTrimPath$Type;

import keyframe.AnimationListener;
import keyframe.ShapeAnimation;
import keypath.KeyPath;
import layers.Layer;
import models.ShapePathModel;
import properties.AnimationProperties;
import utils.KeyPathUtils;

import java.util.ArrayList;
import java.util.List;

public final class PathContent implements PathProvider, AnimationListener, ContentModel {
    public final String name;
    public final boolean hidden;
    public final com.airbnb.lottie.b_2 drawable;
    public final Path path = new Path();
    public final HeadersBuilder trimPaths = new HeadersBuilder(1);
    public final ShapeAnimation pathAnimation;

    /**
     * Set by getPath after a rebuild and cleared by onValueChanged; while true and no value
     * callback is set, getPath returns the stored path without recomputing.
     */
    public boolean pathValid;

    public PathContent(com.airbnb.lottie.b_2 drawable, Layer layer, ShapePathModel shapePath) {
        this.name = shapePath.name;
        this.hidden = shapePath.hidden;
        this.drawable = drawable;
        pathAnimation = new ShapeAnimation((List) shapePath.shapeData.keyframes);
        layer.addAnimation(pathAnimation);
        pathAnimation.addUpdateListener(this);
    }

    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void onValueChanged() {
        pathValid = false;
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List contentsBefore, List ignored) {
        ArrayList<MusicFilterPanel> musicFilters = null;
        for (int i = 0; i < contentsBefore.size(); i++) {
            Content content = (Content) contentsBefore.get(i);
            if (content instanceof TrimPathContent) {
                TrimPathContent trimPath = (TrimPathContent) content;
                // Only trim paths of type SIMULTANEOUSLY are collected; this instance listens to
                // each one so that a trim change forces a rebuild.
                if (trimPath.type == ShapeTrimPath$Type.SIMULTANEOUSLY) {
                    trimPaths.items.add(trimPath);
                    trimPath.addListener(this);
                }
            }
            if (content instanceof MusicFilterPanel) {
                if (musicFilters == null) {
                    musicFilters = new ArrayList<>();
                }
                musicFilters.add((MusicFilterPanel) content);
            }
        }
        // Stays null when no MusicFilterPanel precedes this content.
        pathAnimation.shapeModifiers = musicFilters;
    }

    @Override
    public void addValueCallback(ColorFilter colorFilter, TypedHolder2 callback) {
        if (colorFilter == AnimationProperties.SHAPE_PATH) {
            pathAnimation.setValueCallback(callback);
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Path getPath() {
        // With a value callback set the cache is ignored and the path is rebuilt on every call.
        if (pathValid && pathAnimation.valueCallback == null) {
            return path;
        }
        path.reset();
        // A hidden shape caches an empty path.
        if (hidden) {
            pathValid = true;
            return path;
        }
        Path pathFromAnimation = (Path) pathAnimation.getValue();
        // With no animated value the path stays empty and pathValid stays false, so the next call
        // tries again.
        if (pathFromAnimation == null) return path;
        path.set(pathFromAnimation);
        path.setFillType(Path.FillType.EVEN_ODD);
        trimPaths.applyTo(path);
        pathValid = true;
        return path;
    }
}
