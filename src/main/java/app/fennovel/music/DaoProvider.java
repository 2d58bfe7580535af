/*
 * Supplies a new holder for its database on every invoke call, picking the holder type from the
 * kind fixed at construction.
 */
package app.fennovel.music;

import com.dorvinia.app.fennovel.ui.music.room.MyMusicDatabase_Impl;

public final class DaoProvider implements functions.InitialValueProvider {
    @Override
    public final Object invoke() {
        MyMusicDatabase_Impl db = this.database;
        // 0 builds PlaylistDaoHolder, 1 AlbumDaoHolder and 2 TrackDaoHolder; any other value,
        // negatives included, builds ArtistDaoHolder.
        switch (this.kind) {
            case 0:
                    return new PlaylistDaoHolder(db);
            case 1:
                    return new AlbumDaoHolder(db);
            case 2:
                    return new TrackDaoHolder(db);
            default:
                    return new ArtistDaoHolder(db);
        }
    }

    public DaoProvider(MyMusicDatabase_Impl paramMyMusicDatabase_Impl, int kind) {
        this.kind = kind;
        this.database = paramMyMusicDatabase_Impl;
    }

    public final int kind;

    public final MyMusicDatabase_Impl database;
}
