/*
 * Keeps a database handle, a q_2 built with 15, and three helpers made at construction, two of
 * them bound back to this holder with kind 1.
 */
package app.fennovel.music;

import androidx.room.z_2;

public final class PlaylistDaoHolder {

    public PlaylistDaoHolder(z_2 db) {
        this.database = db;

        daoSupplier = new InsertionAdapter(this,1);
        constantSupplier = new DeletionAdapter(0);
        cacheSupplier = new UpdateAdapter(this,1);

    }

    public final z_2 database;

    public final InsertionAdapter daoSupplier;

    public final UpdateAdapter cacheSupplier;

    public final DeletionAdapter constantSupplier;
    public final com.google.common.base.q_2 cache = new com.google.common.base.q_2(15);
}
