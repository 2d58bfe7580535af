/*
 * Reacts to page changes in the home screen's pager, wrapping the raw position onto the activity's
 * video count to pick a shortcut from the view model. On selection it sets the tagged video view's
 * background or binds its SurfaceView to the editor manager. It then publishes the chosen
 * shortcut, moves the view model through stop and template states, and logs the swipe direction.
 * previousPosition, recorded while scrolling settles, feeds both the placeholder icon and that
 * direction.
 */
package com.dorvinia.app.fennovel.ui.home;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.C_2;

import com.google.android.gms.internal.ads.Ga;
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent;

import app.databinding.PagerLayoutBinding;
import logging.Logger3;
import androidx.recyclerview.widget.RecyclerView;
import app.shortcut.ShortcutHolder;
import app.shortcut.ShortcutInfo;
import LogHelpers.ErrorMessages;
import app.home.HomeStateIdle;
import app.home.HomeStateStopped;
import app.home.HomeViewModel;
import app.home.TemplateOpenedState;
import app.home.TemplateSelectedState;
import viewpager.PageChangeCallback;

import java.util.ArrayList;
import java.util.Iterator;

public final class HomePageChangeListener extends PageChangeCallback {
    public final HomeActivity activity;
    /**
     * Added, with widthOffset, to a per-page extra of 1 or 2 when the surface size is fixed in
     * onPageSelected.
     */
    public final int heightOffset;
    /**
     * Index that was selected before the latest page change; set when scrolling settles and read
     * after selection as the page being left.
     */
    public int previousPosition;
    public final int widthOffset;

    public HomePageChangeListener(HomeActivity activity, int widthOffset, int heightOffset) {
        this.activity = activity;
        this.widthOffset = widthOffset;
        this.heightOffset = heightOffset;
    }

    /**
     * Looks the tag up only inside the pager and posts a DelayedViewAction on the view after 300
     * ms; a missing tag does nothing.
     */
    public final void bringViewToFront(String str) {
        Logger3.tag("HomeActivity").debug(ErrorMessages.concat("bringViewToFront tag-> ", str));
        View findViewWithTag = ((PagerLayoutBinding) this.activity.getBinding()).pager.findViewWithTag(str);
        if (findViewWithTag != null) {
            findViewWithTag.postDelayed(new DelayedViewAction(findViewWithTag, 1), 300L);
        }
    }

    /**
     * The getClass call throws NullPointerException for a null listener before any lookup; a null
     * drawable clears the background.
     */
    public static void setVideoPreview(HomePageChangeListener homePageChangeListener, String str, Drawable drawable) {
        homePageChangeListener.getClass();
        Logger3.tag("HomeActivity").debug(ErrorMessages.concat("setVideoPreview tag-> ", str));
        View findViewWithTag = ((PagerLayoutBinding) homePageChangeListener.activity.getBinding()).pager.findViewWithTag(str);
        if (findViewWithTag != null) {
            findViewWithTag.setBackground(drawable);
        }
    }

    @Override // viewpager.PageChangeCallback
    public final void onPageScrollStateChanged(int state) {
        HomeActivity activity = this.activity;
        ((HomeViewModel) activity.getViewModel()).loadFirstRunFlag();
        if (state == 0) {
            Logger3.tag("HomeActivity").debug("SCROLL_STATE_IDLE");
        } else if (state == 1) {
            Logger3.tag("HomeActivity").debug("SCROLL_STATE_DRAGGING");
        } else if (state == 2) {
            Logger3.tag("HomeActivity").debug("SCROLL_STATE_SETTLING !!!!!!!!!!!!!!!!!!!!!");
            // Read from selectedIndex before onPageSelected replaces it, so when settling comes
            // before selection it names the page being left.
            this.previousPosition = activity.selectedIndex;
        }
        bringViewToFront("homeViewTitleHolder" + activity.selectedIndex);
    }

    @Override // viewpager.PageChangeCallback
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger3.tag("HomeActivity").debug(Ga.l(new StringBuilder("onPageScrolled : [").append(position).append("] [").append(positionOffset).append("] ["), positionOffsetPixels, "]"));
        bringViewToFront("homeViewTitleHolder" + this.activity.selectedIndex);
    }

    @Override // viewpager.PageChangeCallback
    public final void onPageSelected(int position) {
        HomeActivity activity = this.activity;
        ((HomeViewModel) activity.getViewModel()).setState(HomeStateStopped.INSTANCE);
        int videoCount = activity.videoCount;
        // Wraps the raw position onto the shortcut count: 5 videos and position 12 give index 2; a
        // videoCount of zero throws ArithmeticException.
        int index = position % videoCount;
        activity.selectedIndex = index;
        boolean hasUri = ((ShortcutInfo) ((HomeViewModel) activity.getViewModel()).projectHolder.shortcuts.get(index)).uri != null;
        // Pages whose shortcut has a uri get their video view background cleared; others show the
        // previous page's icon while their SurfaceView is bound to the editor.
        if (hasUri) {
            setVideoPreview(this, "homeViewVideoView" + index, null);
        } else {
            String videoTag = Ga.h(index, "homeViewVideoView");
            HomeViewModel viewModel = (HomeViewModel) activity.getViewModel();
            setVideoPreview(this, videoTag, ((ShortcutInfo) viewModel.projectHolder.shortcuts.get(this.previousPosition)).icon);
            String str = "homeViewVideoView" + index;
            Logger3.tag("CCC").debug(ErrorMessages.concat("bindingViewToEditor tag-> ", str));
            SurfaceView surfaceView = (SurfaceView) ((PagerLayoutBinding) activity.getBinding()).pager.findViewWithTag(str);
            if (surfaceView != null) {
                SurfaceHolder holder = surfaceView.getHolder();
                // Alternates between 1 and 2 by parity, so neighbouring indexes get sizes one
                // pixel apart: widthOffset 720 gives 722 for index 3 and 721 for index 4.
                int sizeOffset = (activity.selectedIndex % 2) + 1;
                holder.setFixedSize(this.widthOffset + sizeOffset, sizeOffset + this.heightOffset);
                ((HomeViewModel) activity.getViewModel()).editorManager.setView(surfaceView);
                surfaceView.setBackground(null);
            }
        }
        HomeViewModel viewModel2 = (HomeViewModel) activity.getViewModel();
        ShortcutHolder shortcutHolder = viewModel2.projectHolder;
        ShortcutInfo shortcutInfo = null;
        // A failed lookup is swallowed and leaves shortcutInfo null, which skips every state
        // update below.
        try {
            shortcutInfo = (ShortcutInfo) shortcutHolder.shortcuts.get(index);
        } catch (Exception unused) {
        }
        if (shortcutInfo != null) {
            viewModel2.setState(HomeStateStopped.INSTANCE);
            C_2 projectLive = viewModel2.projectLive;
            ShortcutInfo shortcutInfo2 = (ShortcutInfo) projectLive.d();
            // The outgoing shortcut's selectedItems entry, keyed by its version, is reset to 0
            // before the new shortcut is stored.
            if (shortcutInfo2 != null) {
                ((ObservableField) viewModel2.selectedItems.get(shortcutInfo2.version)).set(0);
            }
            projectLive.h(shortcutInfo);
            Uri uri = shortcutInfo.uri;
            String str2 = shortcutInfo.templateId;
            // Uri-backed shortcuts pass through TemplateSelectedState straight to idle; others
            // first hand their item paths to the editor, then enter TemplateOpenedState.
            if (uri != null) {
                viewModel2.setState(new TemplateSelectedState(str2));
                viewModel2.setState(HomeStateIdle.INSTANCE);
            } else {
                ArrayList arrayList = shortcutHolder.shortcuts;
                Logger3.tag("CCC").debug("updateImages");
                viewModel2.editorManager.setImages((String[]) ((ShortcutInfo) arrayList.get(index)).items.toArray(new String[0]));
                Iterator it = ((ShortcutInfo) arrayList.get(index)).items.iterator();
                while (it.hasNext()) {
                    Ga.s("update images ", (String) it.next(), "CCC");
                }
                viewModel2.setState(new TemplateOpenedState(str2));
            }
        }
        Logger3.tag("HomeActivity").debug(ErrorMessages.surround(index, "onPageSelected : [", "]"));
        bringViewToFront("homeViewTitleHolder" + index);
        RecyclerView.Adapter adapter = activity.getPagerAdapter();
        if (adapter != null) {
            // Refreshes the raw pager position, not the wrapped index; posted, as a page can be
            // selected from inside the pager's layout, where the adapter may not be notified.
            ((PagerLayoutBinding) activity.getBinding()).pager.post(() -> adapter.notifyItemRangeChanged(position, 1, null));
        }
        // Compares wrapped indexes, so moving from index 4 to index 0 logs a downward swipe; equal
        // indexes log nothing.
        int previous = this.previousPosition;
        if (index > previous) {
            FennoVelEvent.HOME_SWIPE_UP.logEvent();
        } else if (index < previous) {
            FennoVelEvent.HOME_SWIPE_DOWN.logEvent();
        }
    }
}
