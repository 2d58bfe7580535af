/*
 * Builds two ordinal lookup tables at class initialization, one for SaveViewModel.Quality and one
 * for EditorWrapper.ExportStatus. Each table maps a constant's ordinal to a fixed case number
 * starting at 1.
 */
package com.dorvinia.app.fennovel.ui.save;

import com.dorvinia.app.fennovel.editor.EditorWrapper;

public abstract class QualityExportSwitchMap
{
    public static final int[] $SwitchMap$com$dorvinia$app$fennovel$ui$save$SaveViewModel$Quality;
    public static final int[] $SwitchMap$com$dorvinia$app$fennovel$editor$EditorWrapper$ExportStatus;

    static
    {
        // The table is sized by values().length, so LOW, MEDIUM, HIGH and NONE receive 1 to 4 in
        // that order and any other constant keeps 0.
        int[] qualityMap = new int[SaveViewModel.Quality.values().length];
        try
        {
            qualityMap[SaveViewModel.Quality.LOW.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            qualityMap[SaveViewModel.Quality.MEDIUM.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            qualityMap[SaveViewModel.Quality.HIGH.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            qualityMap[SaveViewModel.Quality.NONE.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$com$dorvinia$app$fennovel$ui$save$SaveViewModel$Quality = qualityMap;
        // This table is filled separately, with EXPORT_ENDED getting 1 and EXPORTING getting 2,
        // and a NoSuchFieldError from a missing constant is swallowed, leaving its slot at 0.
        int[] exportStatusMap = new int[EditorWrapper.ExportStatus.values().length];
        try
        {
            exportStatusMap[EditorWrapper.ExportStatus.EXPORT_ENDED.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            exportStatusMap[EditorWrapper.ExportStatus.EXPORTING.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$com$dorvinia$app$fennovel$editor$EditorWrapper$ExportStatus = exportStatusMap;
    }
}
