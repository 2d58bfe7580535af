/*
 * Fills four static int arrays once during class initialization, each indexed by an enum's ordinal
 * and holding a case number from 1 upward for the listed constants. The arrays are public and
 * mutable, so any write to them changes how every switch that reads them branches.
 */
package com.dorvinia.app.fennovel.editor;

import com.lanlaza.nexeditorsdk.nexBeatTemplateManager;

// Ordinal lookup tables used by switch statements over the editor enums.
public abstract class EditorEnumSwitchMaps {
    public static final int[] $SwitchMap$com$dorvinia$app$fennovel$editor$EditorWrapper$SharedMediaType;
    public static final int[] $SwitchMap$com$dorvinia$app$fennovel$editor$EditorWrapper$PreviewStatus;
    public static final int[] $SwitchMap$com$dorvinia$app$fennovel$editor$EditorWrapper$ExportStatus;
    public static final int[] $SwitchMap$com$lanlaza$nexeditorsdk$nexBeatTemplateManager$MyMusicTempo;

    static {
        // Arrays are sized from values().length, so constants that are not listed keep 0, which
        // matches no case number and falls to the default branch; PREVIEW_STOPED maps to 1, while
        // any other PreviewStatus reads 0.
        int[] sharedMediaTypeMap = new int[EditorWrapper.SharedMediaType.values().length];
        // Each NoSuchFieldError catch lets class initialization go on if a constant is absent at
        // run time, leaving its slot at 0.
        try {
            sharedMediaTypeMap[EditorWrapper.SharedMediaType.VideoExportMP4.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sharedMediaTypeMap[EditorWrapper.SharedMediaType.AudioCopyM4A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sharedMediaTypeMap[EditorWrapper.SharedMediaType.KmProject.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dorvinia$app$fennovel$editor$EditorWrapper$SharedMediaType = sharedMediaTypeMap;
        int[] previewStatusMap = new int[EditorWrapper.PreviewStatus.values().length];
        try {
            previewStatusMap[EditorWrapper.PreviewStatus.PREVIEW_STOPED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dorvinia$app$fennovel$editor$EditorWrapper$PreviewStatus = previewStatusMap;
        int[] exportStatusMap = new int[EditorWrapper.ExportStatus.values().length];
        try {
            exportStatusMap[EditorWrapper.ExportStatus.EXPORT_ENDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$dorvinia$app$fennovel$editor$EditorWrapper$ExportStatus = exportStatusMap;
        // Fast, Medium and Slow get 1, 2 and 3 by their place in this list, not by their ordinals;
        // if Slow had ordinal 0, tempoMap[0] would hold 3.
        int[] tempoMap = new int[nexBeatTemplateManager.MyMusicTempo.values().length];
        try {
            tempoMap[nexBeatTemplateManager.MyMusicTempo.Fast.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tempoMap[nexBeatTemplateManager.MyMusicTempo.Medium.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tempoMap[nexBeatTemplateManager.MyMusicTempo.Slow.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanlaza$nexeditorsdk$nexBeatTemplateManager$MyMusicTempo = tempoMap;
    }
}
