/*
 * Maps each SaveViewModel.ErrorInfo constant's ordinal to a case number, built once at class
 * initialization: EXCEPTION to 1, NO_FREE_MEMORY to 2 and NONE to 3.
 */
package com.dorvinia.app.fennovel.ui.save;

public abstract class ErrorInfoSwitchMap
{
    public static final int[] $SwitchMap$com$dorvinia$app$fennovel$ui$save$SaveViewModel$ErrorInfo;

    static
    {
        int[] map = new int[SaveViewModel.ErrorInfo.values().length];
        // A constant missing at run time throws NoSuchFieldError, which is caught so that its slot
        // stays 0.
        try
        {
            map[SaveViewModel.ErrorInfo.EXCEPTION.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[SaveViewModel.ErrorInfo.NO_FREE_MEMORY.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[SaveViewModel.ErrorInfo.NONE.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$com$dorvinia$app$fennovel$ui$save$SaveViewModel$ErrorInfo = map;
    }
}
