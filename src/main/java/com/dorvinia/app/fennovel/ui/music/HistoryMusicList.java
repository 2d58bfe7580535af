/*
 * Stateless MusicListKind subclass with no fields, exposed through a shared INSTANCE.
 */
package com.dorvinia.app.fennovel.ui.music;

public final class HistoryMusicList extends MusicListKind
{
    public static final HistoryMusicList INSTANCE = new HistoryMusicList();
}
