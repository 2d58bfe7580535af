/*
 * Keeps a database handle with two helpers made at construction and a q_2 built with 15.
 */
package app.fennovel.music;

import androidx.room.z_2;

public final class AlbumDaoHolder {

    public AlbumDaoHolder(z_2 db) {
        this.database = db;

        // database is assigned first, before this holder is handed out.
        daoSupplier = new InsertionAdapter(this,2);
        constantSupplier = new DeletionAdapter(1);

    }

    public final z_2 database;

    public final InsertionAdapter daoSupplier;
    public final DeletionAdapter constantSupplier;

    public final com.google.common.base.q_2 cache = new com.google.common.base.q_2(15);
}
