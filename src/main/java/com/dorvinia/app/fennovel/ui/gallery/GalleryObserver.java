package com.dorvinia.app.fennovel.ui.gallery;

import androidx.lifecycle.Observer;

/**
 * Receives any value and discards it; nothing changes on update.
 */
public final class GalleryObserver implements Observer {

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // Only reads the field so that GalleryActivity is initialized.
    }
}
