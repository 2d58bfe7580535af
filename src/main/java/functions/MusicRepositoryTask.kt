package functions

import app.common.MusicRepository
import app.fennovel.music.DaoAction
import app.fennovel.music.FavoriteMusic
import androidx.room.E_2
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import io.reactivex.schedulers.Schedulers
import logging.Logger3

/**
 * Kind 5 (as ActionFunction#5, which is left out): a failed favourite insert prints the error and
 * updates the song's favourite row instead.
 */
class MusicRepositoryTask(val kind: Int, val data: Any?, val repository: Any?) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        if (kind == 5) {
            (it as Throwable).printStackTrace()
            val musicData = data as MusicData
            val dao = (repository as MusicRepository).favoriteDao
            Logger3.warn("update favorite -> ${musicData.title}")
            E_2.b(dao.database, DaoAction(dao, FavoriteMusic(musicData.id, musicData), 2))
                .subscribeOn(Schedulers.io()).subscribe({}, { e -> Logger3.exception(e) })
        }
        return Unit
    }
}
