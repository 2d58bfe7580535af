// Hands on to the served Room library: androidx.room.RoomDatabase under the name R8 gave it.
package androidx.room;

public abstract class z_2 extends RoomDatabase {

    /** RoomDatabase.init */
    public void g(DatabaseConfiguration configuration) {
        init(configuration);
    }
}
