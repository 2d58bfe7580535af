/*
 * Builds fixed template data once, when the class is first loaded, and exposes it only through
 * static fields. The static initializer fills every final field in turn: a map from each
 * template's string id to an integer, an ordered list of those ids, a highlighted subset, an empty
 * recent list and a set of preference key strings. A template shows up in the map, the list or the
 * highlighted subset only if it is written into that array by hand. The class is abstract and has
 * no instance members, so callers only read its static fields.
 */
package app.fennovel.template;


import com.dorvinia.app.fennovel.ui.base.FennoVelDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;

/**
 * Abstract with only static members, so it is never instantiated.
 */
public abstract class TemplateConfig {
   /**
    * Twelve consecutive int values in one shared array; because the array is public, any caller
    * can overwrite an element and every other reader will see the change.
    */
   public static final int[] thumbnailResIds = new int[]{
      2131231070, 2131231071, 2131231072,
      2131231073, 2131231074, 2131231075,
      2131231076, 2131231077, 2131231078,
      2131231079, 2131231080, 2131231081
   };
   /**
    * Keyed by the string returned from Template.getId(), not by the enum constant, so lookups must
    * pass that id string.
    */
   public static final HashMap<String, Integer> templateIdToResId;
   /**
    * Holds 49 ids, each of which also has an entry in templateIdToResId, so a get on the map for
    * any id taken from this list returns a non-null Integer.
    */
   public static final ArrayList<String> templateIdList;
   public static final String prefNewTemplateCheck;
   public static final String prefFirstAppCheck;
   public static final String prefMyMusicAgainDialogCheck;
   public static final String prefMyMusicLibrarySelectTabCheck;
   public static final String prefInstallFennoVelMusicCheck;
   public static final String prefPrivacyPolicyCheck;
   public static final String prefNeverShowPermission;
   public static final String prefNeverShowReviewKey;
   public static final String prefNextReviewDateKey;
   /**
    * Holds Template constants rather than id strings, unlike templateIdList, so callers comparing
    * against ids must call getId() first.
    */
   public static final List<com.dorvinia.app.fennovel.ui.base.FennoVelDefine.Template> highlightedTemplates;
   /**
    * Starts empty on class load and is a plain unsynchronized ArrayList shared by every caller in
    * the process.
    */
   public static final ArrayList<String> recentTemplates;

   static {
      // Each pair is template id first and integer second; the integers are not in step with the
      // list order below, so position in this array carries no meaning.
      Pair[] pairs = new Pair[]{
            new Pair<>(FennoVelDefine.Template.CallMeDJ.getId(), 2424),
            new Pair<>(FennoVelDefine.Template.ChemicalUniverse.getId(), 2425),
            new Pair<>(FennoVelDefine.Template.FeelingDown.getId(), 2426),
            new Pair<>(FennoVelDefine.Template.FireMe.getId(), 2427),
            new Pair<>(FennoVelDefine.Template.HalloweenParty.getId(), 2428),
            new Pair<>(FennoVelDefine.Template.MaxDrive.getId(), 2429),
            new Pair<>(FennoVelDefine.Template.OldFunk.getId(), 2430),
            new Pair<>(FennoVelDefine.Template.PixelTransition.getId(), 2431),
            new Pair<>(FennoVelDefine.Template.SweetLies.getId(), 2432),
            new Pair<>(FennoVelDefine.Template.Thomp.getId(), 2433),
            new Pair<>(FennoVelDefine.Template.YourColors.getId(), 2450),
            new Pair<>(FennoVelDefine.Template.Groovy.getId(), 2451),
            new Pair<>(FennoVelDefine.Template.LoveAgain.getId(), 2452),
            new Pair<>(FennoVelDefine.Template.UrbanLooks.getId(), 2453),
            new Pair<>(FennoVelDefine.Template.Sixteen.getId(), 2454),
            new Pair<>(FennoVelDefine.Template.Rotation.getId(), 2455),
            new Pair<>(FennoVelDefine.Template.Squares.getId(), 2518),
            new Pair<>(FennoVelDefine.Template.Movement.getId(), 2519),
            new Pair<>(FennoVelDefine.Template.Plop.getId(), 2794),
            new Pair<>(FennoVelDefine.Template.Thunder.getId(), 2795),
            new Pair<>(FennoVelDefine.Template.Modern.getId(), 2584),
            new Pair<>(FennoVelDefine.Template.Racing.getId(), 2585),
            new Pair<>(FennoVelDefine.Template.BombsAway.getId(), 3052),
            new Pair<>(FennoVelDefine.Template.SpecialDays.getId(), 3053),
            new Pair<>(FennoVelDefine.Template.Shutterbug.getId(), 3324),
            new Pair<>(FennoVelDefine.Template.Stars.getId(), 3325),
            new Pair<>(FennoVelDefine.Template.WesternGunfight.getId(), 3659),
            new Pair<>(FennoVelDefine.Template.Elastic.getId(), 3652),
            new Pair<>(FennoVelDefine.Template.HelloSummer.getId(), 3653),
            new Pair<>(FennoVelDefine.Template.LovingYou.getId(), 3654),
            new Pair<>(FennoVelDefine.Template.Playful.getId(), 3655),
            new Pair<>(FennoVelDefine.Template.PortraitFilm.getId(), 3656),
            new Pair<>(FennoVelDefine.Template.Spotlight.getId(), 3657),
            new Pair<>(FennoVelDefine.Template.TropicalIsland.getId(), 3658),
            new Pair<>(FennoVelDefine.Template.AprilFools.getId(), 3884),
            new Pair<>(FennoVelDefine.Template.AutumnFest.getId(), 3891),
            new Pair<>(FennoVelDefine.Template.BeachPop.getId(), 3888),
            new Pair<>(FennoVelDefine.Template.Bubble.getId(), 3898),
            new Pair<>(FennoVelDefine.Template.DropIt.getId(), 3892),
            new Pair<>(FennoVelDefine.Template.FridayNight.getId(), 3893),
            new Pair<>(FennoVelDefine.Template.Horror.getId(), 3896),
            new Pair<>(FennoVelDefine.Template.InfiniteDoor.getId(), 3890),
            new Pair<>(FennoVelDefine.Template.Lightboard.getId(), 3899),
            new Pair<>(FennoVelDefine.Template.MainStage.getId(), 3889),
            new Pair<>(FennoVelDefine.Template.MaybeNot.getId(), 3886),
            new Pair<>(FennoVelDefine.Template.SummerPlans.getId(), 3894),
            new Pair<>(FennoVelDefine.Template.Tension.getId(), 3897),
            new Pair<>(FennoVelDefine.Template.ToneUp.getId(), 3885),
            new Pair<>(FennoVelDefine.Template.What.getId(), 3887)
      };
      // mapCapacity sizes the HashMap from the pair count so all 49 entries fit without a rehash
      // while the map is being filled.
      HashMap map = new HashMap(kotlin.collections.MapsKt.mapCapacity(pairs.length));
      // Pairs are inserted in array order, each first value becoming a key and each second value
      // its mapped integer; if two templates returned the same id, the later pair would overwrite
      // the earlier one and the map would hold fewer entries.
      kotlin.collections.MapsKt.putAll(map, pairs);
      // The final field is assigned only after the map is fully filled, so no reader sees a partly
      // built map.
      templateIdToResId = map;
      // This order is the order of templateIdList and differs from the pair order above;
      // reordering this array changes the order callers get back when they iterate the list.
      String[] ids = new String[]{
            FennoVelDefine.Template.HalloweenParty.getId(),
            FennoVelDefine.Template.YourColors.getId(),
            FennoVelDefine.Template.Thunder.getId(),
            FennoVelDefine.Template.Modern.getId(),
            FennoVelDefine.Template.Elastic.getId(),
            FennoVelDefine.Template.What.getId(),
            FennoVelDefine.Template.ToneUp.getId(),
            FennoVelDefine.Template.AprilFools.getId(),
            FennoVelDefine.Template.WesternGunfight.getId(),
            FennoVelDefine.Template.MaybeNot.getId(),
            FennoVelDefine.Template.Tension.getId(),
            FennoVelDefine.Template.Horror.getId(),
            FennoVelDefine.Template.Spotlight.getId(),
            FennoVelDefine.Template.MainStage.getId(),
            FennoVelDefine.Template.InfiniteDoor.getId(),
            FennoVelDefine.Template.AutumnFest.getId(),
            FennoVelDefine.Template.TropicalIsland.getId(),
            FennoVelDefine.Template.DropIt.getId(),
            FennoVelDefine.Template.FridayNight.getId(),
            FennoVelDefine.Template.SummerPlans.getId(),
            FennoVelDefine.Template.BeachPop.getId(),
            FennoVelDefine.Template.Bubble.getId(),
            FennoVelDefine.Template.Lightboard.getId(),
            FennoVelDefine.Template.HelloSummer.getId(),
            FennoVelDefine.Template.LovingYou.getId(),
            FennoVelDefine.Template.Playful.getId(),
            FennoVelDefine.Template.PortraitFilm.getId(),
            FennoVelDefine.Template.Shutterbug.getId(),
            FennoVelDefine.Template.Stars.getId(),
            FennoVelDefine.Template.SpecialDays.getId(),
            FennoVelDefine.Template.Racing.getId(),
            FennoVelDefine.Template.BombsAway.getId(),
            FennoVelDefine.Template.Movement.getId(),
            FennoVelDefine.Template.Squares.getId(),
            FennoVelDefine.Template.SweetLies.getId(),
            FennoVelDefine.Template.Sixteen.getId(),
            FennoVelDefine.Template.CallMeDJ.getId(),
            FennoVelDefine.Template.PixelTransition.getId(),
            FennoVelDefine.Template.Thomp.getId(),
            FennoVelDefine.Template.Rotation.getId(),
            FennoVelDefine.Template.LoveAgain.getId(),
            FennoVelDefine.Template.Groovy.getId(),
            FennoVelDefine.Template.UrbanLooks.getId(),
            FennoVelDefine.Template.ChemicalUniverse.getId(),
            FennoVelDefine.Template.FeelingDown.getId(),
            FennoVelDefine.Template.FireMe.getId(),
            FennoVelDefine.Template.Plop.getId(),
            FennoVelDefine.Template.MaxDrive.getId(),
            FennoVelDefine.Template.OldFunk.getId()
      };
      // Copies the fixed-size Arrays.asList view into a real ArrayList, so callers can add, remove
      // or reorder ids, and any such change is shared by everyone holding this static list.
      templateIdList = new ArrayList(java.util.Arrays.asList(ids));
      // Each key string is fixed here once; changing a value changes the key every reader and
      // writer of that preference uses.
      prefNewTemplateCheck = "prefs_check_newtemplate";
      prefFirstAppCheck = "pref_check_firstApp";
      prefMyMusicAgainDialogCheck = "pref_check_mymusic_again_dialog";
      prefMyMusicLibrarySelectTabCheck = "pref_check_mymusiclibrary_select_tab";
      prefInstallFennoVelMusicCheck = "pref_check_install_fennovel_music";
      prefPrivacyPolicyCheck = "pref_check_privacy_policy";
      prefNeverShowPermission = "pref_never_show_permission";
      prefNeverShowReviewKey = "pref_never_show_review_key";
      prefNextReviewDateKey = "pref_next_review_date_key";
      // Arrays.asList returns a fixed-size view, so set works but add or remove throws
      // UnsupportedOperationException. The 17 templates listed here all appear in templateIdList.
      highlightedTemplates = java.util.Arrays.asList(new FennoVelDefine.Template[]{
            FennoVelDefine.Template.Elastic, FennoVelDefine.Template.HelloSummer, FennoVelDefine.Template.AprilFools,
            FennoVelDefine.Template.AutumnFest, FennoVelDefine.Template.BeachPop,
            FennoVelDefine.Template.Bubble, FennoVelDefine.Template.DropIt, FennoVelDefine.Template.FridayNight,
            FennoVelDefine.Template.Horror, FennoVelDefine.Template.InfiniteDoor,
            FennoVelDefine.Template.Lightboard, FennoVelDefine.Template.MainStage, FennoVelDefine.Template.MaybeNot,
            FennoVelDefine.Template.SummerPlans, FennoVelDefine.Template.Tension,
            FennoVelDefine.Template.ToneUp, FennoVelDefine.Template.What
      });
      // Filled only at run time by callers; nothing in this initializer adds to it.
      recentTemplates = new ArrayList();
   }
}
