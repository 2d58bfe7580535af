/*
 * Holds one final database reference passed in at construction.
 */
package app.fennovel.callbacks;

import androidx.room.z_2;

public final class RoomHolder {
    public final z_2 database;

    public RoomHolder(z_2 database) {
        this.database = database;
    }
}
