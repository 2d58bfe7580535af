/*
 * Layout parameters that carry one child's coordinator settings and the Behavior acting on it. The
 * inflating constructor reads gravity, keyline, anchor and inset values from the layout
 * attributes. When a behavior class name is given, it expands the name, fetches a public
 * constructor through a per-thread cache, builds the instance from the same context and
 * attributes, and then attaches it. setBehavior later swaps instances with a detach and attach
 * pair. The copying constructors hand the source only to the superclass, so every coordinator
 * field keeps its declared default.
 */
package app.coordinatorlayout.behavior;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import res.Styleables;

import text.Strings;

public final class LayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity = 0;
    public int anchorGravity = 0;
    public int anchorId = -1;
    public int keyline = -1;
    public int insetEdge = 0;
    public int dodgeInsetEdges = 0;
    public int insetLeft;
    public int insetTop;
    public View anchorView;
    public View dependentView;
    public boolean behaviorResolved = false;
    public Behavior behavior;
    public boolean didBlockInteraction;
    public boolean didChangeAfterNestedScroll;
    public boolean dependsOnOtherView;
    public final Rect tmpRect = new Rect();

    public LayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The numbers in the reads below are positions in Styleables.layoutAttrs, so reordering
        // that array changes which value lands in which field.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.layoutAttrs);
        this.gravity = a.getInteger(0, 0);
        this.keyline = a.getInteger(6, -1);
        this.anchorGravity = a.getInteger(2, 0);
        this.anchorId = a.getResourceId(1, -1);
        this.insetEdge = a.getInt(5, 0);
        this.dodgeInsetEdges = a.getInt(4, 0);
        // Becomes true whenever the attribute exists, even if its name turns out empty and
        // behavior stays null.
        this.behaviorResolved = a.hasValue(3);
        if (this.behaviorResolved) {
            String name = a.getString(3);
            String widgetPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
            Behavior resolved;
            if (TextUtils.isEmpty(name)) {
                resolved = null;
            } else {
                // Relative names resolve against the app package, bare names against the widget package
                if (name.startsWith(".")) {
                    name = context.getPackageName() + name;
                } else if (name.indexOf('.') < 0) {
                    String defaultPackage = CoordinatorLayout.WIDGET_PACKAGE_NAME;
                    // An empty widget package leaves a bare name unqualified; otherwise "Foo" with
                    // package "pkg" becomes "pkg.Foo".
                    if (!TextUtils.isEmpty(defaultPackage)) {
                        name = defaultPackage + "." + name;
                    }
                }
                try {
                    // The cache is per thread and created lazily, so repeated inflation of one
                    // name on a thread skips the class lookup.
                    ThreadLocal constructors = CoordinatorLayout.sConstructors;
                    Map map = (Map) constructors.get();
                    if (map == null) {
                        map = new HashMap<>();
                        constructors.set(map);
                    }
                    Constructor constructor = (Constructor) map.get(name);
                    if (constructor == null) {
                        // Loading without initialization defers static initializers; the class
                        // needs a public constructor matching CONSTRUCTOR_PARAMS, which
                        // newInstance below feeds the context and attributes.
                        constructor = Class.forName(name, false, context.getClassLoader())
                                .getConstructor(CoordinatorLayout.CONSTRUCTOR_PARAMS);
                        constructor.setAccessible(true);
                        map.put(name, constructor);
                    }
                    resolved = (Behavior) constructor.newInstance(context, attrs);
                } catch (Exception e) {
                    // A missing class or constructor, a throwing constructor, or a class that is
                    // not a Behavior all end here, reported with the fully resolved name.
                    throw new RuntimeException(Strings.concat("Could not inflate Behavior subclass ", name), e);
                }
            }
            this.behavior = resolved;
        }
        a.recycle();
        Behavior behavior = this.behavior;
        if (behavior != null) {
            behavior.onAttachedToLayoutParams(this);
        }
    }

    public LayoutParams() {
        super(-2, -2);
    }

    public LayoutParams(LayoutParams p) {
        super(p);
    }

    public LayoutParams(ViewGroup.MarginLayoutParams p) {
        super(p);
    }

    public LayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }

    /**
     * Type 0 reports didBlockInteraction, type 1 reports didChangeAfterNestedScroll, and any other
     * type, such as 2, yields false.
     */
    public boolean isBlockingInteractionBelow(int type) {
        if (type != 0) {
            return type == 1 && this.didChangeAfterNestedScroll;
        }
        return this.didBlockInteraction;
    }

    public void setBehavior(Behavior behavior) {
        // Passing the current instance again fires no detach or attach; passing null detaches the
        // old one and still marks the behavior resolved.
        if (this.behavior != behavior) {
            Behavior behavior2 = this.behavior;
            if (behavior2 != null) {
                behavior2.onDetachedFromLayoutParams();
            }
            this.behavior = behavior;
            this.behaviorResolved = true;
            if (behavior != null) {
                behavior.onAttachedToLayoutParams(this);
            }
        }
    }
}
