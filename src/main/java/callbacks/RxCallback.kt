package callbacks

import com.dorvinia.app.fennovel.ui.music.room.MusicData
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import logging.Logger3

/**
 * The Rx callbacks of the scanned-song favourite insert (MusicTaskAction kind 2), by kind:
 * 21 completion (target = the song), 22 error (target = the function that handles it).
 */
class RxCallback(val target: Any?, val kind: Int) : Action, Consumer<Throwable> {
    override fun run() {
        if (kind == 21) Logger3.tag("ScanMyRoom").debug("favorite -> ${(target as MusicData).title}")
    }

    override fun accept(t: Throwable) {
        if (kind == 22) (target as (Any?) -> Any?).invoke(t)
    }
}
