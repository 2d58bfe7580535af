/*
 * Click listener that inverts the clicked view's selected state on each click. The stored mode
 * selects a switch branch, but every branch, including the default, performs the same toggle, so
 * all mode values behave identically.
 */
package com.dorvinia.app.fennovel.ui.music;

import android.view.View;

public final class SelectionToggleClickListener implements View.OnClickListener
{
    public final int mode;

    public SelectionToggleClickListener(int mode)
    {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.mode)
        {
            case 0:
            {
                // Because the flag is read before it is set, two clicks return the view to its
                // starting state.
                view.setSelected(!view.isSelected());
                view.isSelected();
                return;
            }
            case 1:
            {
                view.setSelected(!view.isSelected());
                view.isSelected();
                return;
            }
            case 2:
            {
                view.setSelected(!view.isSelected());
                view.isSelected();
                return;
            }
            default:
            {
                view.setSelected(!view.isSelected());
                view.isSelected();
                return;
            }
        }
    }
}
