/*
 * Handles clicks on the gallery screen, choosing the behaviour from the action code fixed at
 * construction. Action 0 opens the album picker with the view model's albums and selected index.
 * Action 1 sends the selected items to the main screen and logs analytics. Any other code clears
 * the selection. All state lives in the shared GalleryActivity and its view model, including
 * lastClickTime, which throttles action 1.
 */
package com.dorvinia.app.fennovel.ui.gallery;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent;
import com.dorvinia.app.fennovel.ui.gallery.album.GalleryAlbumActivity;
import com.dorvinia.app.fennovel.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.fennovel.template.TemplateConfig;

public final class GalleryClickListener implements View.OnClickListener {
    public final int action;
    public final GalleryActivity activity;

    public GalleryClickListener(GalleryActivity galleryActivity, int action) {
        this.action = action;
        this.activity = galleryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        int size = 0;
        GalleryActivity activity = this.activity;
        switch (action) {
            case 0:
                ArrayList arrayList = (ArrayList) ((GalleryViewModel) activity.getViewModel()).albums.d();
                if (arrayList != null) {
                    size = arrayList.size();
                }
                // A null or empty album list opens nothing, so the picker never starts with no
                // albums.
                if (size != 0) {
                    Intent intent = new Intent(activity, (Class<?>) GalleryAlbumActivity.class);
                    int[] thumbnailResIds = TemplateConfig.thumbnailResIds;
                    intent.putParcelableArrayListExtra("instance_album_list", (ArrayList) ((GalleryViewModel) activity.getViewModel()).albums.d());
                    intent.putExtra("POSITION", ((GalleryViewModel) activity.getViewModel()).selectedAlbumIndex);
                    // The picker's result comes back to the activity under request code 27.
                    activity.startActivityForResult(intent, 27);
                    activity.overridePendingTransition(2130772026, 2130772022);
                    return;
                }
                return;
            case 1:
                // A click no more than 2000 ms after the last accepted one is ignored: last click
                // at 10000 ms and now at 11500 ms gives 1500, so nothing happens.
                if (SystemClock.elapsedRealtime() - activity.lastClickTime > 2000) {
                    ArrayList arrayList2 = (ArrayList) ((GalleryViewModel) activity.getViewModel()).selectedItems.d();
                    if (arrayList2 != null) {
                        size = arrayList2.size();
                    }
                    if (size > 0) {
                        HashMap hashMap = new HashMap();
                        ArrayList arrayList3 = (ArrayList) ((GalleryViewModel) activity.getViewModel()).selectedItems.d();
                        // If the list became null between the two reads, the count is logged as
                        // the string "null".
                        hashMap.put("count", String.valueOf(arrayList3 != null ? Integer.valueOf(arrayList3.size()) : null));
                        FennoVelEvent.GALLERY_NUMBER_PHOTO.logEvent(hashMap);
                        Intent intent2 = new Intent(activity, (Class<?>) MainActivity.class);
                        int[] thumbnailResIds2 = TemplateConfig.thumbnailResIds;
                        intent2.putParcelableArrayListExtra("intent_path", (ArrayList) ((GalleryViewModel) activity.getViewModel()).selectedItems.d());
                        intent2.putExtra("selected_template_id_in_home", activity.getIntent().getStringExtra("selected_template_id_in_home"));
                        activity.startActivityWithTransition(intent2);
                    }
                    // Every accepted tap is logged and resets the click time, even when nothing
                    // was selected and no screen opened.
                    FennoVelEvent.GALLERY_TAP_NEXT.logEvent();
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                }
                // Only reached with lastClickTime still zero after the check failed, that is
                // within 2000 ms of boot; stamping it now makes the next click measure from here.
                if (activity.lastClickTime == 0) {
                    activity.lastClickTime = SystemClock.elapsedRealtime();
                    return;
                }
                return;
            default:
                ((GalleryViewModel) activity.getViewModel()).clearSelection();
                return;
        }
    }
}
