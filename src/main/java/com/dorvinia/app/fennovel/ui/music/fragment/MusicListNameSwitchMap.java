/*
 * Builds, once in the static initializer, a lookup table from MusicListViewModel.MusicListName
 * ordinals to fixed case numbers 1 to 5.
 */
package com.dorvinia.app.fennovel.ui.music.fragment;

public abstract class MusicListNameSwitchMap
{
    /**
     * The table is indexed by ordinal: for example, Favorite maps to 2 whatever its position, and
     * any slot left unfilled stays 0.
     */
    public static final int[] $SwitchMap$com$dorvinia$app$fennovel$ui$music$fragment$MusicListViewModel$MusicListName;

    static
    {
        int[] map = new int[MusicListViewModel.MusicListName.values().length];
        try
        {
            // Each assignment is guarded, so a constant absent at run time raises
            // NoSuchFieldError, which is swallowed and leaves its slot at 0.
            map[MusicListViewModel.MusicListName.History.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[MusicListViewModel.MusicListName.Favorite.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[MusicListViewModel.MusicListName.Songs.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[MusicListViewModel.MusicListName.Artists.ordinal()] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            map[MusicListViewModel.MusicListName.ArtistSongs.ordinal()] = 5;
        }
        catch (NoSuchFieldError e)
        {
        }
        $SwitchMap$com$dorvinia$app$fennovel$ui$music$fragment$MusicListViewModel$MusicListName = map;
    }
}
