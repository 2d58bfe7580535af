/*
 * Stateless MusicListKind subclass with no fields, exposed through a shared INSTANCE.
 */
package com.dorvinia.app.fennovel.ui.music;

public final class SongsMusicList extends MusicListKind
{
    public static final SongsMusicList INSTANCE = new SongsMusicList();
}
