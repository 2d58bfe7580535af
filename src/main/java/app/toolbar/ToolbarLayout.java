/*
 * Lays out a toolbar as a RelativeLayout with five slot containers: left, title, content, right
 * and right option. These are public fields that this class never assigns, so each one stays null
 * until it is set from outside. The item getters read a slot's first child and return it only when
 * it is a ToolbarItemView. setContentItem replaces the content slot's children, and the visibility
 * methods toggle the right-option and content slots. Every method checks its slot for null first.
 */
package app.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import util.StreamCopyUtils;

public final class ToolbarLayout extends RelativeLayout {
    public View containerView;
    public ViewGroup leftToolbar;
    public ViewGroup titleToolbar;
    public ViewGroup contentContainer;
    public ViewGroup rightToolbar;
    public ViewGroup rightOptionToolbar;

    /**
     * Returns this layout instead of the window's top view, so callers of getRootView stop at the
     * toolbar.
     */
    @Override
    public View getRootView() {
        return this;
    }

    public ToolbarLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final ToolbarItemView getLeftToolbarItem() {
        ViewGroup viewGroup = this.leftToolbar;
        View view;
        if (viewGroup != null) {
            view = viewGroup.getChildAt(0);
        } else {
            view = null;
        }
        // An empty slot gives a null child, and a non-ToolbarItemView child fails instanceof, so
        // both yield null, as a null slot does. The three getters below follow the same rule.
        return view instanceof ToolbarItemView ? (ToolbarItemView) view : null;
    }

    public final ToolbarItemView getRightToolbarItem() {
        ViewGroup viewGroup = this.rightToolbar;
        View view;
        if (viewGroup != null) {
            view = viewGroup.getChildAt(0);
        } else {
            view = null;
        }
        return view instanceof ToolbarItemView ? (ToolbarItemView) view : null;
    }

    public final ToolbarItemView getTitleToolbarItem() {
        ViewGroup viewGroup = this.titleToolbar;
        View view;
        if (viewGroup != null) {
            view = viewGroup.getChildAt(0);
        } else {
            view = null;
        }
        return view instanceof ToolbarItemView ? (ToolbarItemView) view : null;
    }

    public final ToolbarItemView getRightOptionToolbarItem() {
        ViewGroup viewGroup = this.rightOptionToolbar;
        View view;
        if (viewGroup != null) {
            view = viewGroup.getChildAt(0);
        } else {
            view = null;
        }
        return view instanceof ToolbarItemView ? (ToolbarItemView) view : null;
    }

    public final void setContentItem(ToolbarItemView toolbarItemView) {
        ViewGroup viewGroup = this.contentContainer;
        if (viewGroup == null) {
            return;
        }
        // Clearing first keeps at most one item in the content slot, so repeated calls replace the
        // item rather than stacking items.
        if (viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }
        int left = (int) StreamCopyUtils.itemPadding(getContext());
        int right = (int) StreamCopyUtils.itemPadding(getContext());
        // All four sides get the same itemPadding value, truncated to int.
        toolbarItemView.setPadding(left, (int) StreamCopyUtils.itemPadding(getContext()), right, (int) StreamCopyUtils.itemPadding(getContext()));
        viewGroup.addView(toolbarItemView);
    }

    public final void setRightOptionVisible(boolean visible) {
        if (visible) {
            ViewGroup viewGroup = this.rightOptionToolbar;
            if (viewGroup != null) {
                // 0 is View.VISIBLE and 8 is View.GONE, so hiding also frees the slot's layout
                // space.
                viewGroup.setVisibility(0);
            }
        } else {
            ViewGroup optionToolbar = this.rightOptionToolbar;
            if (optionToolbar != null) {
                optionToolbar.setVisibility(8);
            }
        }
    }

    public final void showContent() {
        View view = this.contentContainer;
        if (view != null) {
            // This only makes the slot visible; nothing in this class hides it again.
            view.setVisibility(0);
        }
    }

    public final ViewGroup getLeftToolbar() {
        return this.leftToolbar;
    }

    public final ViewGroup getRightToolbar() {
        return this.rightToolbar;
    }

    public final ViewGroup getTitleToolbar() {
        return this.titleToolbar;
    }

    public final ViewGroup getRightOptionToolbar() {
        return this.rightOptionToolbar;
    }
}
