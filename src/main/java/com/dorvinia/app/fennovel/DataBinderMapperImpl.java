/*
 * Turns an inflated layout's root view into the binding object for that layout, checking along the
 * way that the root carries the tag expected for it. A static SparseIntArray maps each handled
 * layout id to a small local code from 1 to 38, and getDataBinder switches on that code. Each case
 * compares the root's tag with a "layout/<name>_0" string and then builds the binding in one of
 * two ways: it passes the root to a one-argument constructor, or it reads views from an indexed
 * array, wires them into a constructor, resets the flags and calls its setup methods. A second
 * static table maps the same tag strings back to layout ids for getLayoutId, and BR_NAMES serves
 * convertBrIdToString. Both static tables are filled once, when the class is initialized, and are
 * only read after that.
 */
package com.dorvinia.app.fennovel;

import app.databinding.ClipItemBinding;
import app.databinding.ContainerBindingImpl;
import app.databinding.DialogButtonsBindingImpl;
import app.databinding.EmptyBindingImpl;
import app.databinding.GalleryBinding;
import app.databinding.GalleryBinding2;
import app.databinding.ItemBinding;
import app.databinding.ItemBindingImpl;
import app.databinding.ListBindingImpl;
import app.databinding.ListFooterBinding;
import app.databinding.MainActivityBinding;
import app.databinding.MsgDialogBinding2;
import app.databinding.MusicBindingImpl;
import app.databinding.MusicControlsBinding;
import app.databinding.MusicItemBinding2;
import app.databinding.MusicItemBindingImpl;
import app.databinding.MusicItemBindingImpl2;
import app.databinding.MusicListBinding2;
import app.databinding.MusicListBindingImpl;
import app.databinding.MusicRoomBinding;
import app.databinding.MusicSearchBinding2;
import app.databinding.MusicSearchBindingImpl;
import app.databinding.MusicSearchListBinding;
import app.databinding.MusicTrackListBinding;
import app.databinding.PagerLayoutBindingImpl;
import app.databinding.PlayerProgressBinding;
import app.databinding.SaveViewBindingImpl;
import app.databinding.SearchBarBinding;
import app.databinding.SelectionItemBinding;
import app.databinding.ShareDialogBinding;
import app.databinding.StringBindingImpl;
import app.databinding.StringListBinding;
import app.databinding.TimelineControlsBinding;
import app.databinding.TitleItemBinding;
import app.databinding.VideoClipItemBinding;
import app.databinding.VideoGalleryBinding;
import app.databinding.VideoGalleryBinding2;
import app.databinding.VideoMainBinding;

import LogHelpers.ErrorMessages;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.o_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorvinia.app.fennovel.ui.main.layout.TemplateRecyclerView;
import com.dorvinia.app.fennovel.ui.music.search.IndexRecyclerView;
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryVideoPlayView;
import com.dorvinia.app.fennovel.ui.video.main.timeline.TimelineView;
import com.dorvinia.app.fennovel.widget.WidthCapLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The instances hold no state of their own. Every lookup reads the static tables below, so any two
 * instances answer each question the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a key that was never
   * put, and getDataBinder treats 0 as "not handled here". Each constant must stay unique and
   * positive and keep a matching case in the switch.
   */
  private static final int LAYOUT_ACTIVITYGALLERY = 1;

  private static final int LAYOUT_ACTIVITYGALLERYALBUM = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMUSIC = 5;

  private static final int LAYOUT_ACTIVITYMYMUSICOPTION = 6;

  private static final int LAYOUT_ACTIVITYMYMUSICPROCESSING = 7;

  private static final int LAYOUT_ACTIVITYSAVE = 8;

  private static final int LAYOUT_ACTIVITYSETTING = 9;

  private static final int LAYOUT_ACTIVITYSHARE = 10;

  private static final int LAYOUT_ACTIVITYSPLASH = 11;

  private static final int LAYOUT_ACTIVITYVIDEOGALLERY = 12;

  private static final int LAYOUT_ACTIVITYVIDEOMAIN = 13;

  private static final int LAYOUT_ADPOPUPDIALOG = 14;

  private static final int LAYOUT_ARTISTITEM = 15;

  private static final int LAYOUT_COMMONMSGDIALOG = 16;

  private static final int LAYOUT_CONTENTGALLERY = 17;

  private static final int LAYOUT_CONTENTHOME = 18;

  private static final int LAYOUT_CONTENTVIDEOGALLERY = 19;

  private static final int LAYOUT_FRAGMENTARTIST = 20;

  private static final int LAYOUT_FRAGMENTARTITSTMUSICLIST = 21;

  private static final int LAYOUT_FRAGMENTFAVORITE = 22;

  private static final int LAYOUT_FRAGMENTHISTORY = 23;

  private static final int LAYOUT_FRAGMENTSEARCHHISTORY = 24;

  private static final int LAYOUT_FRAGMENTSEARCHMUSIC = 25;

  private static final int LAYOUT_FRAGMENTSONGS = 26;

  private static final int LAYOUT_ITEMHOMEVIDEOPAGER = 27;

  private static final int LAYOUT_ITEMMAINRECYCLERVIEWTEMPLATE = 28;

  private static final int LAYOUT_ITEMMAINRECYCLERVIEWVIDEOTEMPLATE = 29;

  private static final int LAYOUT_ITEMSEARCHHISTORY = 30;

  private static final int LAYOUT_MAINBOTTOMSHEET = 31;

  private static final int LAYOUT_MSGDIALOG = 32;

  private static final int LAYOUT_MUSICINDEXITEM = 33;

  private static final int LAYOUT_MUSICITEM = 34;

  private static final int LAYOUT_SETTINGITEM = 35;

  private static final int LAYOUT_TOOLBAR = 36;

  private static final int LAYOUT_TOOLBARITEM = 37;

  private static final int LAYOUT_VIDEOMAINBOTTOMSHEET = 38;

  /**
   * The key is a layout id and the value is a local code. The initial capacity of 38 equals the
   * number of puts below. For example, get(2131558428) yields 1, which selects
   * LAYOUT_ACTIVITYGALLERY, and get on an id that was never put yields 0, which getDataBinder
   * treats as unknown.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(38);

  static {
    // Each layout id paired here must also appear in LAYOUT_IDS_BY_TAG under the tag that its case
    // compares against. Otherwise the id that getLayoutId returns for a tag would not lead to the
    // binding this switch builds.
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558428, LAYOUT_ACTIVITYGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558429, LAYOUT_ACTIVITYGALLERYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558430, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558431, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558432, LAYOUT_ACTIVITYMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558433, LAYOUT_ACTIVITYMYMUSICOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558434, LAYOUT_ACTIVITYMYMUSICPROCESSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558435, LAYOUT_ACTIVITYSAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558436, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558437, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558438, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558439, LAYOUT_ACTIVITYVIDEOGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558440, LAYOUT_ACTIVITYVIDEOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558441, LAYOUT_ADPOPUPDIALOG);
    // The ids are not contiguous. The values skipped between these entries are absent, so a lookup
    // on one of them returns 0 and gets no binding from this class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558444, LAYOUT_ARTISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558451, LAYOUT_COMMONMSGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558452, LAYOUT_CONTENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558453, LAYOUT_CONTENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558454, LAYOUT_CONTENTVIDEOGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558472, LAYOUT_FRAGMENTARTIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558473, LAYOUT_FRAGMENTARTITSTMUSICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558474, LAYOUT_FRAGMENTFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558475, LAYOUT_FRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558476, LAYOUT_FRAGMENTSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558477, LAYOUT_FRAGMENTSEARCHMUSIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558478, LAYOUT_FRAGMENTSONGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558484, LAYOUT_ITEMHOMEVIDEOPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558485, LAYOUT_ITEMMAINRECYCLERVIEWTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558486, LAYOUT_ITEMMAINRECYCLERVIEWVIDEOTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558487, LAYOUT_ITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558493, LAYOUT_MAINBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558510, LAYOUT_MSGDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558543, LAYOUT_MUSICINDEXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558544, LAYOUT_MUSICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558580, LAYOUT_SETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558582, LAYOUT_TOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558583, LAYOUT_TOOLBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131558584, LAYOUT_VIDEOMAINBOTTOMSHEET);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list is sized for the single mapper it holds. A fresh instance is created on every call
    // rather than cached.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The library's base-adapters mapper is returned as this mapper's only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View[] view, int layoutId) {
    if(view.length == 0) {
      return null;
    }
    // A local code above 0 means the layout id is one this class knows. The first view needs a
    // non-null tag only in that case, and unknown ids skip the check.
    if (INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
    // The layout id is reduced to a local code first, so the switch below can use dense constants
    // instead of the raw ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A code of 0 means the id is unknown. That skips the tag read entirely and falls through to
    // return null.
    if(localizedLayoutId > 0) {
      // The tag is read once, and that same value is then compared against the case's expected
      // string. A null tag fails here with RuntimeException. A non-null tag that differs from the
      // expected string fails later with IllegalArgumentException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The lookup only ever stores values from 1 to 38, and each of those has a case, so once
      // past the check above the switch always returns or throws. There is no default branch and
      // no fall-through between cases, because every case ends in return or throw.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGALLERY: {
          // The string literal sits on the left of equals. A tag that is not a String therefore
          // just fails the match and does not throw, and the tag is never cast.
          if ("layout/activity_gallery_0".equals(tag)) {
            // Only the root view is handed over here. Unlike the array-based cases, this method
            // does no view lookup, no tag clearing and no r or h calls for this layout.
            return new GalleryBinding2(view);
          }
          // Every mismatch throws IllegalArgumentException. The message is built by
          // ErrorMessages.format from the received tag and a prefix that names the expected
          // layout.
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for activity_gallery is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYGALLERYALBUM: {
          if ("layout/activity_gallery_album_0".equals(tag)) {
            // The returned array is read by fixed position and each slot is cast to the view type
            // for that position. The second argument is one more than the highest index read: 3
            // here, so slots 0 to 2. Slot 0 is always the layout's root-level view.
            Object[] bindings = o_2.j(view, 3, null, ListFooterBinding.sViewsWithIds);
            ImageView image = (ImageView) bindings[1];
            RecyclerView list = (RecyclerView) bindings[2];
            // The null first argument fills the component slot of the constructor. The
            // DataBindingComponent passed into this method is not forwarded in any case.
            ListFooterBinding binding = new ListFooterBinding(null, view, image, list);
            // Assigning -1L sets all 64 bits of the flag word, so every tracked flag starts set
            // before h() runs.
            binding.mDirtyFlags = -1L;
            ((WidthCapLayout) bindings[0]).setTag(null);
            // The array-based cases call r(view) and then h(), in that order. The
            // common_msg_dialog, item_home_video_pager and video_main_bottom_sheet cases replace r
            // with a keyed setTag instead.
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for activity_gallery_album is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            // There are nine slots, 0 to 8. The constructor takes the views in its own parameter
            // order rather than in slot order. For example, slot 7 comes first and slot 3 comes
            // third.
            Object[] bindings = o_2.j(view, 9, null, PagerLayoutBindingImpl.VIEW_IDS);
            RelativeLayout relativeLayout = (RelativeLayout) bindings[7];
            LottieAnimationView animationView = (LottieAnimationView) bindings[8];
            ViewPager2 pager = (ViewPager2) bindings[3];
            ImageFilterView filterView = (ImageFilterView) bindings[6];
            MotionLayout motionLayout = (MotionLayout) bindings[5];
            ImageView firstImage = (ImageView) bindings[1];
            ImageView secondImage = (ImageView) bindings[2];
            RelativeLayout secondRelativeLayout = (RelativeLayout) bindings[4];
            // The argument order must follow the constructor's parameters exactly. Views of the
            // same type, such as the two ImageViews from slots 1 and 2, would compile if swapped
            // and still land in the wrong fields.
            PagerLayoutBindingImpl binding = new PagerLayoutBindingImpl(null, view, relativeLayout, animationView, pager, filterView, motionLayout, firstImage, secondImage);
            binding.mDirtyFlags = -1L;
            ((WidthCapLayout) bindings[0]).setTag(null);
            // These two fields are dereferenced right after construction, so the constructor must
            // have assigned them from its arguments.
            binding.leftArrow.setTag(null);
            binding.rightArrow.setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for activity_home is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for activity_main is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYMUSIC: {
          if ("layout/activity_music_0".equals(tag)) {
            return new MusicBindingImpl(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for activity_music is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYMYMUSICOPTION: {
          if ("layout/activity_my_music_option_0".equals(tag)) {
            // The view-id table argument is null, and ten slots, 0 to 9, are read. Slots 1 to 9
            // each go to the constructor and are cleared through its fields below.
            Object[] bindings = o_2.j(view, 10, null, null);
            ImageButton firstOptionButton = (ImageButton) bindings[4];
            ImageButton secondOptionButton = (ImageButton) bindings[5];
            ImageButton thirdOptionButton = (ImageButton) bindings[6];
            ImageView firstIcon = (ImageView) bindings[8];
            ImageView secondIcon = (ImageView) bindings[9];
            TextView firstLabel = (TextView) bindings[1];
            TextView secondLabel = (TextView) bindings[2];
            TextView thirdLabel = (TextView) bindings[3];
            ImageView thirdIcon = (ImageView) bindings[7];
            // The slots are passed in the order 4, 5, 6, 8, 9, 1, 2, 3, 7. Which field gets which
            // view depends on this order, not on the local names.
            MusicControlsBinding binding = new MusicControlsBinding(null, view, firstOptionButton, secondOptionButton, thirdOptionButton, firstIcon, secondIcon, firstLabel, secondLabel, thirdLabel, thirdIcon);
            binding.mDirtyFlags = -1L;
            // The nine field clears cover all nine non-root views passed in. The cast on the next
            // lines clears slot 0.
            binding.backButton.setTag(null);
            binding.playButton.setTag(null);
            binding.nextButton.setTag(null);
            binding.coverImage.setTag(null);
            binding.shuffleIcon.setTag(null);
            binding.titleView.setTag(null);
            binding.artistView.setTag(null);
            binding.durationView.setTag(null);
            binding.moreIcon.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for activity_my_music_option is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYMYMUSICPROCESSING: {
          if ("layout/activity_my_music_processing_0".equals(tag)) {
            return new MusicItemBindingImpl2(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for activity_my_music_processing is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYSAVE: {
          if ("layout/activity_save_0".equals(tag)) {
            return new SaveViewBindingImpl(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for activity_save is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ListBindingImpl(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for activity_setting is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ShareDialogBinding(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for activity_share is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new app.databinding.TitleItemBinding(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for activity_splash is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYVIDEOGALLERY: {
          if ("layout/activity_video_gallery_0".equals(tag)) {
            // This is the only case that passes an include table. With it, slot 3 comes back as a
            // VideoGalleryBinding object instead of a plain View, and it is cast that way.
            Object[] bindings = o_2.j(view, 9, VideoGalleryBinding2.includedLayouts, VideoGalleryBinding2.viewIdMap);
            AppBarLayout appBar = (AppBarLayout) bindings[4];
            Toolbar toolbar = (Toolbar) bindings[8];
            VideoGalleryBinding contentBinding = (VideoGalleryBinding) bindings[3];
            ImageView image = (ImageView) bindings[6];
            RelativeLayout contentLayout = (RelativeLayout) bindings[2];
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[5];
            VideoGalleryVideoPlayView playView = (VideoGalleryVideoPlayView) bindings[7];
            // Slot 1 is not a constructor argument. It is only cleared below through its cast,
            // next to the root in slot 0.
            VideoGalleryBinding2 binding = new VideoGalleryBinding2(null, view, appBar, toolbar, contentBinding, image, contentLayout, playView);
            // The flag field's name differs between binding classes: mDirtyFlags, dirtyFlags, or
            // the setter setMDirtyFlags in the setting_item case. Each case has to use its own
            // class's member.
            binding.dirtyFlags = -1L;
            // The included content binding points back to the binding that contains it
            ViewDataBinding content = binding.contentBinding;
            // The null check means that when slot 3 produced no binding, x is skipped and the
            // parent binding is still returned.
            if (content != null) {
              binding.x(content);
            }
            binding.playLayout.setTag(null);
            ((WidthCapLayout) bindings[0]).setTag(null);
            ((CoordinatorLayout) bindings[1]).setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for activity_video_gallery is invalid. Received: "));
        }
        case  LAYOUT_ACTIVITYVIDEOMAIN: {
          if ("layout/activity_video_main_0".equals(tag)) {
            return new VideoMainBinding(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for activity_video_main is invalid. Received: "));
        }
        case  LAYOUT_ADPOPUPDIALOG: {
          if ("layout/ad_popup_dialog_0".equals(tag)) {
            // Ten slots with no view-id table. Slot 0 is the root and is cleared through its cast,
            // while slots 1 to 9 all go to the constructor.
            Object[] bindings = o_2.j(view, 10, null, null);
            LinearLayout firstActionLayout = (LinearLayout) bindings[4];
            LinearLayout secondActionLayout = (LinearLayout) bindings[7];
            ImageView contentImage = (ImageView) bindings[2];
            TextView firstActionTitle = (TextView) bindings[5];
            TextView firstActionSubtitle = (TextView) bindings[6];
            TextView secondActionTitle = (TextView) bindings[8];
            TextView secondActionSubtitle = (TextView) bindings[9];
            ImageView headerImage = (ImageView) bindings[1];
            TextView headerText = (TextView) bindings[3];
            // The constructor's parameter order is slots 4, 7, 2, 5, 6, 8, 9, 1, 3, and the fields
            // cleared below are reached through the binding's own names.
            SelectionItemBinding binding = new SelectionItemBinding(null, view, firstActionLayout, secondActionLayout, contentImage, firstActionTitle, firstActionSubtitle, secondActionTitle, secondActionSubtitle, headerImage, headerText);
            // As in the other cases, all flag bits start set, so the first h() call treats
            // everything as changed.
            binding.dirtyFlags = -1L;
            binding.leftButton.setTag(null);
            binding.rightButton.setTag(null);
            binding.badge.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.titleText.setTag(null);
            binding.nameText.setTag(null);
            binding.durationText.setTag(null);
            binding.sizeText.setTag(null);
            binding.thumbButton.setTag(null);
            binding.dateText.setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for ad_popup_dialog is invalid. Received: "));
        }
        case  LAYOUT_ARTISTITEM: {
          if ("layout/artist_item_0".equals(tag)) {
            // Four slots. The constructor receives only slots 1 and 2.
            Object[] bindings = o_2.j(view, 4, null, MusicItemBindingImpl.VIEW_IDS);
            CardView card = (CardView) bindings[3];
            ImageView artistImage = (ImageView) bindings[1];
            TextView artistName = (TextView) bindings[2];
            // Only two views are wired into this binding. The root in slot 0 is handled by the tag
            // clear below.
            MusicItemBindingImpl binding = new MusicItemBindingImpl(null, view, artistImage, artistName);
            binding.dirtyFlags = -1L;
            binding.coverImage.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.artistText.setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for artist_item is invalid. Received: "));
        }
        case  LAYOUT_COMMONMSGDIALOG: {
          if ("layout/common_msg_dialog_0".equals(tag)) {
            // Nine slots, and slot 0 is the root. Here the root is also passed into the
            // constructor as its first view argument.
            Object[] bindings = o_2.j(view, 9, null, DialogButtonsBindingImpl.VIEW_IDS);
            ConstraintLayout dialogRoot = (ConstraintLayout) bindings[0];
            TextView messageText = (TextView) bindings[3];
            Button firstButton = (Button) bindings[4];
            Button secondButton = (Button) bindings[5];
            Button thirdButton = (Button) bindings[6];
            ConstraintLayout firstButtonLayout = (ConstraintLayout) bindings[8];
            ConstraintLayout secondButtonLayout = (ConstraintLayout) bindings[7];
            ConstraintLayout titleLayout = (ConstraintLayout) bindings[1];
            TextView titleText = (TextView) bindings[2];
            // Of the nine slots, indices 7 and 8 are cast but are not constructor arguments.
            DialogButtonsBindingImpl binding = new DialogButtonsBindingImpl(null, view, dialogRoot, messageText, firstButton, secondButton, thirdButton, titleLayout, titleText);
            binding.dirtyFlags = -1L;
            // Seven field tags are cleared here. That covers the root passed in as the first view
            // and six of the other constructor views.
            binding.container.setTag(null);
            binding.titleText.setTag(null);
            binding.firstButton.setTag(null);
            binding.secondButton.setTag(null);
            binding.thirdButton.setTag(null);
            binding.footerLayout.setTag(null);
            binding.footerText.setTag(null);
            // Instead of r(view), the binding is stored on the root under a fixed key through
            // View.setTag(int, Object), and h() follows. The plain tag checked earlier is not
            // touched by this call.
            view.setTag(2131361992, binding);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for common_msg_dialog is invalid. Received: "));
        }
        case  LAYOUT_CONTENTGALLERY: {
          if ("layout/content_gallery_0".equals(tag)) {
            // Two slots: the root in slot 0 and a RecyclerView in slot 1.
            Object[] bindings = o_2.j(view, 2, null, null);
            RecyclerView galleryList = (RecyclerView) bindings[1];
            GalleryBinding binding = new GalleryBinding(null, view, galleryList);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.recyclerView.setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for content_gallery is invalid. Received: "));
        }
        case  LAYOUT_CONTENTHOME: {
          if ("layout/content_home_0".equals(tag)) {
            // With a count of 1, only slot 0, the root, is read.
            Object[] bindings = o_2.j(view, 1, null, null);
            // The constructor gets no child views; its third argument is the literal 0.
            EmptyBindingImpl binding = new EmptyBindingImpl(null, view, 0);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for content_home is invalid. Received: "));
        }
        case  LAYOUT_CONTENTVIDEOGALLERY: {
          if ("layout/content_video_gallery_0".equals(tag)) {
            // Same two-slot shape as content_gallery, handed to a different binding class.
            Object[] bindings = o_2.j(view, 2, null, null);
            RecyclerView videoList = (RecyclerView) bindings[1];
            VideoGalleryBinding binding = new VideoGalleryBinding(null, view, videoList);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.recyclerView.setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for content_video_gallery is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTARTIST: {
          if ("layout/fragment_artist_0".equals(tag)) {
            // Five slots. The constructor takes slots 2, 1, 3 and 4 in that order.
            Object[] bindings = o_2.j(view, 5, null, MusicSearchBindingImpl.VIEW_IDS);
            RelativeLayout listLayout = (RelativeLayout) bindings[2];
            IndexRecyclerView indexList = (IndexRecyclerView) bindings[1];
            RecyclerView list = (RecyclerView) bindings[3];
            TextView text = (TextView) bindings[4];
            MusicSearchBindingImpl binding = new MusicSearchBindingImpl(null, view, listLayout, indexList, list, text);
            binding.dirtyFlags = -1L;
            // rootLayout, the first view passed in, and indexList have their tags cleared, along
            // with slot 0 through the cast.
            binding.rootLayout.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.indexList.setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for fragment_artist is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTARTITSTMUSICLIST: {
          if ("layout/fragment_artitst_music_list_0".equals(tag)) {
            // Five slots are read and cast, but only slot 1 is passed to the constructor.
            Object[] bindings = o_2.j(view, 5, null, MusicListBindingImpl.VIEW_IDS);
            RelativeLayout listLayout = (RelativeLayout) bindings[4];
            IndexRecyclerView indexList = (IndexRecyclerView) bindings[2];
            RecyclerView list = (RecyclerView) bindings[1];
            TextView text = (TextView) bindings[3];
            MusicListBindingImpl binding = new MusicListBindingImpl(null, view, list);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for fragment_artitst_music_list is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTFAVORITE: {
          if ("layout/fragment_favorite_0".equals(tag)) {
            // Same slot layout as fragment_artist, resolved against this class's own view-id table
            // and constructor.
            Object[] bindings = o_2.j(view, 5, null, MusicSearchBinding2.sViewsWithIds);
            RelativeLayout listLayout = (RelativeLayout) bindings[2];
            IndexRecyclerView indexList = (IndexRecyclerView) bindings[1];
            RecyclerView list = (RecyclerView) bindings[3];
            TextView text = (TextView) bindings[4];
            MusicSearchBinding2 binding = new MusicSearchBinding2(null, view, listLayout, indexList, list, text);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.indexList.setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for fragment_favorite is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTHISTORY: {
          if ("layout/fragment_history_0".equals(tag)) {
            // Three slots. Slots 1 and 2 go to the constructor in index order.
            Object[] bindings = o_2.j(view, 3, null, MusicListBinding2.sViewsWithIds);
            RelativeLayout listLayout = (RelativeLayout) bindings[1];
            RecyclerView list = (RecyclerView) bindings[2];
            MusicListBinding2 binding = new MusicListBinding2(null, view, listLayout, list);
            binding.mDirtyFlags = -1L;
            binding.listLayout.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for fragment_history is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSEARCHHISTORY: {
          if ("layout/fragment_search_history_0".equals(tag)) {
            return new ItemBinding(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for fragment_search_history is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSEARCHMUSIC: {
          if ("layout/fragment_search_music_0".equals(tag)) {
            // Five slots are read. The constructor gets slot 1 and slot 2.
            Object[] bindings = o_2.j(view, 5, null, MusicTrackListBinding.sViewsWithIds);
            RelativeLayout listLayout = (RelativeLayout) bindings[1];
            IndexRecyclerView indexList = (IndexRecyclerView) bindings[3];
            RecyclerView list = (RecyclerView) bindings[2];
            TextView text = (TextView) bindings[4];
            MusicTrackListBinding binding = new MusicTrackListBinding(null, view, listLayout, list);
            binding.mDirtyFlags = -1L;
            binding.listLayout.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for fragment_search_music is invalid. Received: "));
        }
        case  LAYOUT_FRAGMENTSONGS: {
          if ("layout/fragment_songs_0".equals(tag)) {
            // The argument order is slots 2, 1, 3, 4. searchList is cleared below along with
            // listLayout and the root.
            Object[] bindings = o_2.j(view, 5, null, MusicSearchListBinding.sViewsWithIds);
            RelativeLayout listLayout = (RelativeLayout) bindings[2];
            IndexRecyclerView indexList = (IndexRecyclerView) bindings[1];
            RecyclerView list = (RecyclerView) bindings[3];
            TextView text = (TextView) bindings[4];
            MusicSearchListBinding binding = new MusicSearchListBinding(null, view, listLayout, indexList, list, text);
            binding.mDirtyFlags = -1L;
            binding.listLayout.setTag(null);
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.searchList.setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for fragment_songs is invalid. Received: "));
        }
        case  LAYOUT_ITEMHOMEVIDEOPAGER: {
          if ("layout/item_home_video_pager_0".equals(tag)) {
            // Eleven slots, 0 to 10. Slot 0 is also a constructor argument here, as rootLayout.
            Object[] bindings = o_2.j(view, 11, null, PlayerProgressBinding.sViewsWithIds);
            AppCompatImageButton button = (AppCompatImageButton) bindings[8];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ConstraintLayout innerLayout = (ConstraintLayout) bindings[9];
            ProgressBar progressBar = (ProgressBar) bindings[1];
            ImageView image = (ImageView) bindings[10];
            ImageView previewImage = (ImageView) bindings[5];
            SurfaceView surfaceView = (SurfaceView) bindings[6];
            VideoView videoView = (VideoView) bindings[7];
            ImageView thumbnailImage = (ImageView) bindings[4];
            TextView subtitleText = (TextView) bindings[3];
            TextView titleText = (TextView) bindings[2];
            // Slot 5 is cast but not passed on. The constructor receives slots 8, 0, 9, 1, 10, 6,
            // 7, 4, 3, 2 in that order.
            PlayerProgressBinding binding = new PlayerProgressBinding(null, view, button, rootLayout, innerLayout, progressBar, image, surfaceView, videoView, thumbnailImage, subtitleText, titleText);
            binding.dirtyFlags = -1L;
            binding.controlLayout.setTag(null);
            binding.progressBar.setTag(null);
            binding.imageView.setTag(null);
            binding.durationText.setTag(null);
            binding.titleText.setTag(null);
            // As with common_msg_dialog, the binding is attached to the root under the fixed key,
            // and r(view) is not called.
            view.setTag(2131361992, binding);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for item_home_video_pager is invalid. Received: "));
        }
        case  LAYOUT_ITEMMAINRECYCLERVIEWTEMPLATE: {
          if ("layout/item_main_recyclerview_template_0".equals(tag)) {
            return new ClipItemBinding(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for item_main_recyclerview_template is invalid. Received: "));
        }
        case  LAYOUT_ITEMMAINRECYCLERVIEWVIDEOTEMPLATE: {
          if ("layout/item_main_recyclerview_video_template_0".equals(tag)) {
            return new VideoClipItemBinding(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for item_main_recyclerview_video_template is invalid. Received: "));
        }
        case  LAYOUT_ITEMSEARCHHISTORY: {
          if ("layout/item_search_history_0".equals(tag)) {
            return new SearchBarBinding(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for item_search_history is invalid. Received: "));
        }
        case  LAYOUT_MAINBOTTOMSHEET: {
          if ("layout/main_bottom_sheet_0".equals(tag)) {
            return new TimelineControlsBinding(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for main_bottom_sheet is invalid. Received: "));
        }
        case  LAYOUT_MSGDIALOG: {
          if ("layout/msg_dialog_0".equals(tag)) {
            return new app.databinding.MsgDialogBinding2(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for msg_dialog is invalid. Received: "));
        }
        case  LAYOUT_MUSICINDEXITEM: {
          if ("layout/music_index_item_0".equals(tag)) {
            // A single slot, holding the RelativeLayout root.
            Object[] bindings = o_2.j(view, 1, null, null);
            // Like content_home, the constructor takes the root and the literal 0, with no child
            // views.
            StringBindingImpl binding = new StringBindingImpl(null, view, 0);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for music_index_item is invalid. Received: "));
        }
        case  LAYOUT_MUSICITEM: {
          if ("layout/music_item_0".equals(tag)) {
            return new MusicItemBinding2(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for music_item is invalid. Received: "));
        }
        case  LAYOUT_SETTINGITEM: {
          if ("layout/setting_item_0".equals(tag)) {
            // Two slots: the root in slot 0 and a TextView in slot 1.
            Object[] bindings = o_2.j(view, 2, null, null);
            TextView label = (TextView) bindings[1];
            StringListBinding binding = new StringListBinding(null, view, label);
            // This class exposes its flag word and label through a setter and a getter rather than
            // public fields. -1L sets all bits, as in the other cases.
            binding.setMDirtyFlags(-1L);
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.getLabel().setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for setting_item is invalid. Received: "));
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            // Six slots. Slots 1 to 5 are cast to LinearLayout, but the constructor receives only
            // the root and 0.
            Object[] bindings = o_2.j(view, 6, null, MusicRoomBinding.sViewsWithIds);
            LinearLayout firstLayout = (LinearLayout) bindings[1];
            LinearLayout fifthLayout = (LinearLayout) bindings[5];
            LinearLayout fourthLayout = (LinearLayout) bindings[4];
            LinearLayout secondLayout = (LinearLayout) bindings[2];
            LinearLayout thirdLayout = (LinearLayout) bindings[3];
            MusicRoomBinding binding = new MusicRoomBinding(null, view, 0);
            // After this line only the root's tag is cleared, and then r and h run.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.r(view);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for toolbar is invalid. Received: "));
        }
        case  LAYOUT_TOOLBARITEM: {
          if ("layout/toolbar_item_0".equals(tag)) {
            return new ItemBindingImpl(view);
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for toolbar_item is invalid. Received: "));
        }
        case  LAYOUT_VIDEOMAINBOTTOMSHEET: {
          if ("layout/video_main_bottom_sheet_0".equals(tag)) {
            // Eleven slots. Of the ten non-root slots, only slot 1 reaches the constructor, along
            // with slot 0.
            Object[] bindings = o_2.j(view, 11, null, ContainerBindingImpl.sViewsWithIds);
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView text = (TextView) bindings[9];
            ImageView image = (ImageView) bindings[3];
            ConstraintLayout firstLayout = (ConstraintLayout) bindings[2];
            Guideline guideline = (Guideline) bindings[10];
            ConstraintLayout secondLayout = (ConstraintLayout) bindings[5];
            ConstraintLayout thirdLayout = (ConstraintLayout) bindings[4];
            ImageView headerImage = (ImageView) bindings[1];
            ConstraintLayout fourthLayout = (ConstraintLayout) bindings[7];
            TemplateRecyclerView templateList = (TemplateRecyclerView) bindings[8];
            TimelineView timeline = (TimelineView) bindings[6];
            // Only two views are passed: slot 0 as rootLayout and slot 1 as headerImage.
            ContainerBindingImpl binding = new ContainerBindingImpl(null, view, rootLayout, headerImage);
            binding.mDirtyFlags = -1L;
            binding.root.setTag(null);
            binding.imageView.setTag(null);
            // The same keyed attachment as the other two cases that skip r(view).
            view.setTag(2131361992, binding);
            binding.h();
            return binding;
          }
          throw new IllegalArgumentException(ErrorMessages.format(tag, "The tag for video_main_bottom_sheet is invalid. Received: "));
        }
      }
    }
    // Reached only when the lookup returned 0. Null tells the caller this mapper has no binding
    // for the id, and the view's tag is not read on this path.
    return null;
  }
  /** Layout tags ("layout/<name>_0") to the layout ids above, for DataBindingUtil.bind(view). */
  private static final java.util.HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new java.util.HashMap<String, Integer>(38);

  static {
    // Each tag string here must match the literal compared in the corresponding case. For example,
    // "layout/activity_gallery_0" gives 2131558428, the lookup turns that into 1, and case
    // LAYOUT_ACTIVITYGALLERY accepts the same tag.
    LAYOUT_IDS_BY_TAG.put("layout/activity_gallery_0", 2131558428);
    LAYOUT_IDS_BY_TAG.put("layout/activity_gallery_album_0", 2131558429);
    LAYOUT_IDS_BY_TAG.put("layout/activity_home_0", 2131558430);
    LAYOUT_IDS_BY_TAG.put("layout/activity_main_0", 2131558431);
    LAYOUT_IDS_BY_TAG.put("layout/activity_music_0", 2131558432);
    LAYOUT_IDS_BY_TAG.put("layout/activity_my_music_option_0", 2131558433);
    LAYOUT_IDS_BY_TAG.put("layout/activity_my_music_processing_0", 2131558434);
    LAYOUT_IDS_BY_TAG.put("layout/activity_save_0", 2131558435);
    LAYOUT_IDS_BY_TAG.put("layout/activity_setting_0", 2131558436);
    LAYOUT_IDS_BY_TAG.put("layout/activity_share_0", 2131558437);
    LAYOUT_IDS_BY_TAG.put("layout/activity_splash_0", 2131558438);
    LAYOUT_IDS_BY_TAG.put("layout/activity_video_gallery_0", 2131558439);
    LAYOUT_IDS_BY_TAG.put("layout/activity_video_main_0", 2131558440);
    LAYOUT_IDS_BY_TAG.put("layout/ad_popup_dialog_0", 2131558441);
    LAYOUT_IDS_BY_TAG.put("layout/artist_item_0", 2131558444);
    LAYOUT_IDS_BY_TAG.put("layout/common_msg_dialog_0", 2131558451);
    LAYOUT_IDS_BY_TAG.put("layout/content_gallery_0", 2131558452);
    LAYOUT_IDS_BY_TAG.put("layout/content_home_0", 2131558453);
    LAYOUT_IDS_BY_TAG.put("layout/content_video_gallery_0", 2131558454);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_artist_0", 2131558472);
    // The spelling of this key must match the case literal character for character. A corrected
    // spelling on only one side would break the match.
    LAYOUT_IDS_BY_TAG.put("layout/fragment_artitst_music_list_0", 2131558473);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_favorite_0", 2131558474);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_history_0", 2131558475);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_search_history_0", 2131558476);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_search_music_0", 2131558477);
    LAYOUT_IDS_BY_TAG.put("layout/fragment_songs_0", 2131558478);
    LAYOUT_IDS_BY_TAG.put("layout/item_home_video_pager_0", 2131558484);
    LAYOUT_IDS_BY_TAG.put("layout/item_main_recyclerview_template_0", 2131558485);
    LAYOUT_IDS_BY_TAG.put("layout/item_main_recyclerview_video_template_0", 2131558486);
    LAYOUT_IDS_BY_TAG.put("layout/item_search_history_0", 2131558487);
    LAYOUT_IDS_BY_TAG.put("layout/main_bottom_sheet_0", 2131558493);
    LAYOUT_IDS_BY_TAG.put("layout/msg_dialog_0", 2131558510);
    LAYOUT_IDS_BY_TAG.put("layout/music_index_item_0", 2131558543);
    LAYOUT_IDS_BY_TAG.put("layout/music_item_0", 2131558544);
    LAYOUT_IDS_BY_TAG.put("layout/setting_item_0", 2131558580);
    LAYOUT_IDS_BY_TAG.put("layout/toolbar_0", 2131558582);
    LAYOUT_IDS_BY_TAG.put("layout/toolbar_item_0", 2131558583);
    LAYOUT_IDS_BY_TAG.put("layout/video_main_bottom_sheet_0", 2131558584);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // A tag that is not in the map yields a null Integer.
    Integer id = LAYOUT_IDS_BY_TAG.get(tag);
    // The conditional avoids unboxing a null, which would throw NullPointerException. Unknown tags
    // give 0, the same "not handled" value that SparseIntArray.get gives in getDataBinder.
    return id == null ? 0 : id;
  }

  /** BR ids to their names, as the generated BR class declares them. */
  private static final String[] BR_NAMES = {"_all", "text", "musicData", "position", "viewModel", "dialogViewModel",
      "homeViewModel", "mainViewModel", "msgDialogViewModel", "dialogTextViewModel", "musicTrackItem", "settingViewModel"};

  @Override
  public String convertBrIdToString(int localId) {
    // The bounds check keeps every index inside the array. For example, 4 returns "viewModel" and
    // 0 returns "_all", while -1 or any value from 12 up returns null instead of throwing.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }
}
