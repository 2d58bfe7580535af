/*
 * Keeps a database handle, a q_2 built with 15, and one helper bound back to this holder with kind
 * 3.
 */
package app.fennovel.music;

import androidx.room.z_2;

public final class ArtistDaoHolder {

    public ArtistDaoHolder(z_2 db) {
        this.database = db;

        daoSupplier = new InsertionAdapter(this,3);

    }

    public final com.google.common.base.q_2 cache = new com.google.common.base.q_2(15);
    public final z_2 database;
    public final InsertionAdapter daoSupplier;

}
