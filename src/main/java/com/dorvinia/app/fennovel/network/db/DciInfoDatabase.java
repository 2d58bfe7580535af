/*
 * Abstract database class exposing one DAO accessor, with a shared static instance slot and a
 * static executor created at class load.
 */
package com.dorvinia.app.fennovel.network.db;

import app.fennovel.callbacks.RoomHolder;

import androidx.room.z_2;

import common.MediaCallbacks;

public abstract class DciInfoDatabase extends z_2 {

    public static DciInfoDatabase instance;
    public static final MediaCallbacks executor = new MediaCallbacks(4);

    public abstract RoomHolder dciInfoDao();
}
