/*
 * Turns a view click into a callback call that carries the position fixed when the listener was
 * built. The clicked view itself is ignored.
 */
package ui.click;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final ClickCallback callback;
    public final int position;

    public IndexClickListener(final ClickCallback callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public final void onClick(final View clickedView) {
        this.callback.onIndexClick(this.position);
    }
}
