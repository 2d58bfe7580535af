package callback

import androidx.sqlite.SQLiteConnection

/** A database block run on a Room connection (the RxRoom lambdas of the app's DAO code). */
interface AlbumCallback : (SQLiteConnection) -> Any?
