/*
 * Keeps a database handle, a q_2 built with 15, and two helpers bound back to this holder, each
 * with kind 0.
 */
package app.fennovel.music;

import androidx.room.z_2;

public final class TrackDaoHolder {

    public TrackDaoHolder(z_2 db) {
        this.database = db;

        daoSupplier = new InsertionAdapter(this,0);
        cacheSupplier = new UpdateAdapter(this,0);
    }

    public final z_2 database;

    public final InsertionAdapter daoSupplier;

    public final UpdateAdapter cacheSupplier;
    public final com.google.common.base.q_2 cache = new com.google.common.base.q_2(15);
}
