package com.dorvinia.app.fennovel.network.db;

import app.fennovel.callbacks.RoomHolder;

import androidx.room.RoomDatabase;

import common.MediaCallbacks;

/**
 * Abstract Room database; the static instance and executor are shared by every caller.
 */
public abstract class DciInfoDatabase extends RoomDatabase {

    public static DciInfoDatabase instance;
    public static final MediaCallbacks executor = new MediaCallbacks(4);

    public abstract RoomHolder dciInfoDao();
}
