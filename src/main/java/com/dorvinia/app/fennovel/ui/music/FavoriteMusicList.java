/*
 * Stateless MusicListKind subclass with no fields, exposed through a shared INSTANCE.
 */
package com.dorvinia.app.fennovel.ui.music;

public final class FavoriteMusicList extends MusicListKind
{
    public static final FavoriteMusicList INSTANCE = new FavoriteMusicList();
}
