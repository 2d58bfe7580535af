/*
 * Abstract database type that declares four abstract DAO accessors and shared static
 * configuration. The configuration is a Dispatcher built with 15, two FennoVelMigration objects
 * built for the number pairs 5 to 6 and 6 to 7, and a static instance field.
 */
package com.dorvinia.app.fennovel.ui.music.room;

import app.compat.Dispatcher;

import app.fennovel.music.AlbumDaoHolder;
import app.fennovel.music.ArtistDaoHolder;
import app.fennovel.music.FennoVelMigration;
import app.fennovel.music.PlaylistDaoHolder;
import app.fennovel.music.TrackDaoHolder;

import androidx.room.z_2;

public abstract class MyMusicDatabase extends z_2 {
    public static final Dispatcher DEFAULT_CONFIG = new Dispatcher(15);
    public static final FennoVelMigration MIGRATION_5_6 = new FennoVelMigration(5, 6, 0);
    public static final FennoVelMigration MIGRATION_6_7 = new FennoVelMigration(6, 7, 1);
    /**
     * No code here assigns this field, so it starts null.
     */
    public static MyMusicDatabase instance;

    public abstract TrackDaoHolder musicDao();

    public abstract PlaylistDaoHolder historyDao();

    public abstract AlbumDaoHolder artistDao();

    public abstract ArtistDaoHolder songDao();

}
