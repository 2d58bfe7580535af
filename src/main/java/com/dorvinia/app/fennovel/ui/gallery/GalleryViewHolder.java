/*
 * Recycler holder whose root, selection-button and thumbnail fields stay null until assigned from
 * outside; the constructor only passes the view up.
 */
package com.dorvinia.app.fennovel.ui.gallery;

import android.view.View;
import android.widget.ImageView;

import recycler.RecyclerViewHolder;

public final class GalleryViewHolder extends RecyclerViewHolder {
    public View rootView;
    public RadioWithTextButton selectButton;
    public ImageView thumbnail;

    public GalleryViewHolder(View view) {
        super(view);
    }
}
