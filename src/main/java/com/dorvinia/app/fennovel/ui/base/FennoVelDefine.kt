/*
 * Holds app-wide constants in a companion object: a size value, cover drawables, template number
 * mappings, preference key strings and one pending-items list. The Template enum supplies the id
 * strings that templateIdMap and templateIdList are built from, so those collections work with
 * strings rather than enum values, while featuredTemplates holds enum values directly. Nothing
 * here computes anything; other code reads these values, and pendingItems is the only field that
 * can be reassigned.
 */
package com.dorvinia.app.fennovel.ui.base

import com.dorvinia.app.fennovel.R

class FennoVelDefine {

    companion object {

        /**
         * Evaluated once as an Int product, 7680 * 1024 = 7,864,320, well inside Int range.
         */
        val cacheSize = 7680 * 1024

        /**
         * The twelve drawables are ordered alphabetically by resource name (apr, aug, dec, feb,
         * ...), not by calendar month, so index 0 is the apr image and an index is not a month
         * number.
         */
        val coverImageIds = intArrayOf(
            R.drawable.kmmusiccollection_2020_apr,
            R.drawable.kmmusiccollection_2020_aug,
            R.drawable.kmmusiccollection_2020_dec,
            R.drawable.kmmusiccollection_2020_feb,
            R.drawable.kmmusiccollection_2020_jan,
            R.drawable.kmmusiccollection_2020_jul,
            R.drawable.kmmusiccollection_2020_jun,
            R.drawable.kmmusiccollection_2020_mar,
            R.drawable.kmmusiccollection_2020_may,
            R.drawable.kmmusiccollection_2020_nov,
            R.drawable.kmmusiccollection_2020_oct,
            R.drawable.kmmusiccollection_2020_sep)

        /**
         * Keys are Template id strings, so a lookup must pass Template.X.id; passing the enum
         * value itself finds nothing. The 26 entries cover only part of the enum, so get() returns
         * null for templates such as BeatTest or AprilFools.
         */
        val templateIdMap = hashMapOf(
            Template.CallMeDJ.id to 2424,
            Template.ChemicalUniverse.id to 2425,
            Template.FeelingDown.id to 2426,
            Template.FireMe.id to 2427,
            Template.HalloweenParty.id to 2428,
            Template.MaxDrive.id to 2429,
            Template.OldFunk.id to 2430,
            Template.PixelTransition.id to 2431,
            Template.SweetLies.id to 2432,
            Template.Thomp.id to 2433,
            Template.YourColors.id to 2450,
            Template.Groovy.id to 2451,
            Template.LoveAgain.id to 2452,
            Template.UrbanLooks.id to 2453,
            Template.Sixteen.id to 2454,
            Template.Rotation.id to 2455,
            Template.Squares.id to 2518,
            Template.Movement.id to 2519,
            Template.Plop.id to 2794,
            Template.Thunder.id to 2795,
            Template.Modern.id to 2584,
            Template.Racing.id to 2585,
            Template.BombsAway.id to 3052,
            Template.SpecialDays.id to 3053,
            Template.Shutterbug.id to 3324,
            Template.Stars.id to 3325)

        /**
         * Holds the same 26 ids as the keys of templateIdMap, but in its own order; being an
         * ArrayList, its contents and order can still be changed at runtime.
         */
        val templateIdList = arrayListOf(
            Template.HalloweenParty.id,
            Template.YourColors.id,
            Template.Thunder.id,
            Template.Modern.id,
            Template.Shutterbug.id,
            Template.Stars.id,
            Template.SpecialDays.id,
            Template.Racing.id,
            Template.BombsAway.id,
            Template.Movement.id,
            Template.Squares.id,
            Template.SweetLies.id,
            Template.Sixteen.id,
            Template.CallMeDJ.id,
            Template.PixelTransition.id,
            Template.Thomp.id,
            Template.Rotation.id,
            Template.LoveAgain.id,
            Template.Groovy.id,
            Template.UrbanLooks.id,
            Template.ChemicalUniverse.id,
            Template.FeelingDown.id,
            Template.FireMe.id,
            Template.Plop.id,
            Template.MaxDrive.id,
            Template.OldFunk.id)

        /**
         * Unlike the two collections above, this holds Template values rather than their id
         * strings.
         */
        val featuredTemplates = listOf(
            Template.Stars,
            Template.Shutterbug
        )

        val myMusicAgainDialogPrefKey = "pref_check_mymusic_again_dialog"

        val myMusicLibrarySelectTabPrefKey = "pref_check_mymusiclibrary_select_tab"

        val installFennoVelMusicPrefKey = "pref_check_install_fennovel_music"

        val privacyPolicyPrefKey = "pref_check_privacy_policy"

        /**
         * Keys are exact strings; this one starts with "prefs_" where the others start with
         * "pref_", and that spelling has to be matched exactly.
         */
        val newTemplatePrefKey = "prefs_check_newtemplate"
        val firstAppPrefKey = "pref_check_firstApp"

        /**
         * The only var here: shared, app-wide state that starts as an empty ArrayList but is typed
         * as a read-only List, so updating it means assigning a new list.
         */
        var pendingItems: List<String> = ArrayList()
    }

    /**
     * Entries are matched to the companion's collections by id, not by name, so an id need not
     * echo its entry name (Movement uses black_house). Casing differs between ids (SweetOS,
     * Groovy, Racing) and must match exactly.
     */
    enum class Template(val id: String) {
        Thunder("com.dorvinia.audio.nometa.thunder"),
        Plop("com.dorvinia.audio.nometa.plop"),
        YourColors("com.dorvinia.audio.nometa.yourcolors"),
        Movement("com.dorvinia.audio.nometa.black_house"),
        Squares("com.dorvinia.audio.nometa.squares"),
        SweetLies("com.dorvinia.audio.nometa.SweetOS"),
        Sixteen("com.dorvinia.audio.nometa.sixteen"),
        CallMeDJ("com.dorvinia.audio.nometa.call_me"),
        PixelTransition("com.dorvinia.audio.nometa.pixeltransition"),
        Thomp("com.dorvinia.audio.nometa.thomp"),
        Rotation("com.dorvinia.audio.nometa.how_come"),
        LoveAgain("com.dorvinia.audio.nometa.love_again"),
        Groovy("com.dorvinia.audio.nometa.Groovy"),
        UrbanLooks("com.dorvinia.audio.nometa.urbanlooks"),
        ChemicalUniverse("com.dorvinia.audio.nometa.chemicaluniverse"),
        FeelingDown("com.dorvinia.audio.nometa.feelingdown"),
        FireMe("com.dorvinia.audio.nometa.fire_me"),
        HalloweenParty("com.dorvinia.audio.nometa.halloweenParty"),
        MaxDrive("com.dorvinia.audio.nometa.max_drive"),
        OldFunk("com.dorvinia.audio.nometa.old_school"),
        BombsAway("com.dorvinia.audio.nometa.bombsaway"),
        Modern("com.dorvinia.audio.nometa.motionforeyes"),
        Racing("com.dorvinia.audio.nometa.Racing"),
        SpecialDays("com.dorvinia.audio.nometa.specialdays"),
        Stars("com.dorvinia.audio.nometa.stars"),
        Shutterbug("com.dorvinia.audio.nometa.shutterbug"),
        BeatTest("com.dorvinia.audio.nometa.Beat_Test"),
        EnvyYou(""),
        // The templates TemplateConfig also lists; their ids follow the pattern of the ones above.
        AprilFools("com.dorvinia.audio.nometa.aprilfools"),
        AutumnFest("com.dorvinia.audio.nometa.autumnfest"),
        BeachPop("com.dorvinia.audio.nometa.beachpop"),
        Bubble("com.dorvinia.audio.nometa.bubble"),
        DropIt("com.dorvinia.audio.nometa.dropit"),
        Elastic("com.dorvinia.audio.nometa.elastic"),
        FridayNight("com.dorvinia.audio.nometa.fridaynight"),
        HelloSummer("com.dorvinia.audio.nometa.hellosummer"),
        Horror("com.dorvinia.audio.nometa.horror"),
        InfiniteDoor("com.dorvinia.audio.nometa.infinitedoor"),
        Lightboard("com.dorvinia.audio.nometa.lightboard"),
        LovingYou("com.dorvinia.audio.nometa.lovingyou"),
        MainStage("com.dorvinia.audio.nometa.mainstage"),
        MaybeNot("com.dorvinia.audio.nometa.maybenot"),
        Playful("com.dorvinia.audio.nometa.playful"),
        PortraitFilm("com.dorvinia.audio.nometa.portraitfilm"),
        Spotlight("com.dorvinia.audio.nometa.spotlight"),
        SummerPlans("com.dorvinia.audio.nometa.summerplans"),
        Tension("com.dorvinia.audio.nometa.tension"),
        ToneUp("com.dorvinia.audio.nometa.toneup"),
        TropicalIsland("com.dorvinia.audio.nometa.tropicalisland"),
        WesternGunfight("com.dorvinia.audio.nometa.westerngunfight"),
        What("com.dorvinia.audio.nometa.what"),

    }
}
