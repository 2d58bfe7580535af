/*
 * Holds the lists behind the music library screen and the observable flags that drive it.
 * loadMusicList queries device audio through the content resolver for the song, artist and
 * per-artist tabs, or points currentList at the history or favorite list, then moves titles that
 * start with digits or listed punctuation to the end. getInitialIndex maps each leading letter or
 * Hangul initial to its first position in the list on screen. refreshAll clears every list and
 * starts three repository loads, each delivered to a MusicLoadObserver on the main thread, and
 * checkAllLoaded raises loadedLiveData once the history, favorite and artist flags are all set.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.C_2
import audio.queryAudio
import com.dorvinia.app.fennovel.common.analytics.FennoVelEvent
import com.dorvinia.app.fennovel.common.utility.SingleLiveEvent
import com.dorvinia.app.fennovel.ui.music.MusicListDefaults
import com.dorvinia.app.fennovel.ui.music.MusicMediaPlayer
import com.dorvinia.app.fennovel.ui.music.MyMusicPlayingState
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger3
import app.fennovel.music.BeatInformation
import app.common.MusicRepository
import app.fennovel.template.BaseViewModel
import java.text.Normalizer
import java.util.LinkedHashMap
import java.util.regex.Pattern

class MusicListViewModel(context: Application) : BaseViewModel(context) {
    /**
     * Kept as a field so removeInvalidFavorites and removeInvalidHistory can build URIs from the
     * model.
     */
    internal val application: Application = context
    internal val repository: MusicRepository
    private val player: MusicMediaPlayer
    /**
     * After loadMusicList this can be the very same object as historyList or favoriteList, so a
     * change made through one name shows in the other.
     */
    var currentList: ArrayList<MusicData>  = arrayListOf()
    internal val favoriteList: ArrayList<MusicData> = arrayListOf()
    @JvmField internal val artistList: ArrayList<MusicData> = arrayListOf()
    internal var historyList: ArrayList<MusicData> = arrayListOf()
    /**
     * In this class it is read only by hasBeatInformation, which matches its entries by path.
     */
    internal var favoriteItems: ArrayList<BeatInformation> = arrayListOf()
    val listLiveData = SingleLiveEvent<String?>()
    @JvmField val emptyLiveData = C_2(false)
    val loadedLiveData = C_2(false)
    val fastScrollLiveData: ArrayList<MusicData> = arrayListOf()

    /**
     * Set at the end of loadMusicList and read by logTabEvent to choose the event.
     */
    var currentListName: MusicListName = MusicListName.Songs
    internal var firstLoad: Boolean = true
    val helper = SingleLiveEvent<Any?>()
    val eventLiveData = C_2<Any>()
    @JvmField val loadingLiveData = C_2(true)

    enum class MusicListName { History, Favorite, Songs, Artists, ArtistSongs }

    init {
        repository = MusicRepository(context)
        // In this class the player is read only by isCurrentlyPlaying.
        player = MusicListDefaults.DEFAULT_LIST
    }

    /**
     * Builds the list for one tab. Songs and ArtistSongs assign a fresh currentList, Artists
     * appends to artistList, and History and Favorite run no query and only point currentList at
     * the list already held. The artist argument is read only by ArtistSongs.
     */
    @SuppressLint("CheckResult")
    fun loadMusicList(musicListName: MusicListName, artist: String = "") {
        val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        val projection = arrayOf(
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DURATION,
        )

        // The handler runs inside each row callback, so a failing row is logged under GetMusicList
        // and the callback returns normally for the next row.
        val errorHandler: (Throwable) -> Unit = { throwable: Throwable ->
            Log.e("GetMusicList", "throwable: $throwable")
        }

        val musicCursor = application.contentResolver

        // cachedMusic lives in the companion, so every instance shares it, and it is filled only
        // while null: the first call builds it from a full title-sorted query before the branch
        // below runs its own query.
        if(cachedMusic == null) {
            cachedMusic = arrayListOf()
            // On API 29 (Q) and below the clause becomes "title COLLATE LOCALIZED ASC"; above that
            // it is plain "title ASC".
            val sortOrder = MediaStore.Audio.Media.TITLE +
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) " COLLATE LOCALIZED ASC" else " ASC"
            musicCursor.queryAudio(collection, projection, sortOrder) { music ->
                runCatching {
                    if (music != null) {
                        cachedMusic?.add(music)
                    }
                }.onFailure(errorHandler)
            }
        }

        when (musicListName) {
            MusicListName.Songs -> {
                val list : ArrayList<MusicData> = arrayListOf()
                val sortOrder = MediaStore.Audio.Media.TITLE +
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) " COLLATE LOCALIZED ASC" else " ASC"
                musicCursor.queryAudio(collection, projection, sortOrder) { music ->
                    runCatching {
                        if (music != null) {
                            list.add(music)
                        }
                    }.onFailure(errorHandler)
                }

                // This appends into currentList rather than replacing it, so a fresh list is
                // assigned first.
                currentList = arrayListOf()
                // Within each group the query's title order is kept, and songs with a null title
                // are left out.
                sortByTitleGroup(list, currentList)

            }
            MusicListName.History -> {
                currentList = historyList
            }
            MusicListName.Favorite -> {
                currentList = favoriteList
            }
            MusicListName.Artists -> {
                val list : ArrayList<MusicData> = arrayListOf()
                // Rows come back sorted by artist, so the kept rows stay in artist order; rows
                // with a null artist compare equal to each other, so at most one of them is kept.
                val sortOrder = MediaStore.Audio.Media.ARTIST +
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) " COLLATE LOCALIZED ASC" else " ASC"

                musicCursor.queryAudio(collection, projection, sortOrder) { music ->
                    runCatching {
                        // One row an artist: the artist's first song stands for all of them.
                        if (music != null && list.none { it.artist == music.artist }) {
                            list.add(music)
                        }
                    }.onFailure(errorHandler)
                }

                // This branch fills artistList and leaves currentList as it was. The empty check
                // below reads artistList for this tab.
                sortByTitleGroup(list, artistList)
            }
            MusicListName.ArtistSongs -> {
                val list : ArrayList<MusicData> = arrayListOf()
                val sortOrder = MediaStore.Audio.Media.TITLE +
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) " COLLATE LOCALIZED ASC" else " ASC"

                musicCursor.queryAudio(collection, projection, sortOrder) { music ->
                    runCatching {
                        // The comparison is exact and case-sensitive, and with the default empty
                        // artist only rows whose artist is "" match.
                        if (music != null && music.artist == artist) {
                            list.add(music)
                        }
                    }.onFailure(errorHandler)
                }

                currentList = arrayListOf()
                sortByTitleGroup(list, currentList)
            }
        }
        updateEmptyState(if (musicListName == MusicListName.Artists) artistList else currentList)
        // Assigned after updateEmptyState, so anything reacting to the empty flag still sees the
        // previous tab name.
        currentListName = musicListName

    }


    internal fun updateEmptyState(musicdata: ArrayList<MusicData>) {
        emptyLiveData.value = musicdata.isEmpty()
    }

    /**
     * True for a song in the history (each entry carries a beat id) or with stored BeatInformation.
     * BeatInformation is matched by path, not by object equality, so two MusicData with the same
     * path both count.
     */
    fun hasBeatInformation(data: MusicData): Boolean {
        return when {
            // This uses MusicData equality and is tested first, so a history song returns true
            // without scanning favoriteItems.
            historyList.contains(data) -> {
                true
            }
            favoriteItems.isEmpty() -> {
                false
            }
            else -> {
                for(item in favoriteItems) {
                    if (item.path == data.path) {
                        return true
                    }
                }
                false
            }
        }

    }

    @SuppressLint("CheckResult")
    fun deleteFavorite(musicdata: MusicData) {
        // Deletes by id on the io scheduler; on success MusicUpdateTask(this, musicdata, 0) runs
        // on the main thread, and on failure the message, or an empty string, is logged.
        CompositeDisposable().add(
            repository.deleteFromPlaylist(musicdata.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { MusicUpdateTask(this, musicdata, 0).run() },
                    { error -> Log.e("deleteFavorite", error.message ?: "") }
                )
        )
    }

    // Keeps only the code point of the last character, formatted as "U+XXXX ".
    private fun toUnicodeHex(char: String): String {
        var result = ""
        // Example: "ㄱ" gives "U+3131 ", and "ab" gives "U+0062 " because each pass overwrites
        // result.
        for (i in 0..char.length - 1) {
            val hex = "U+%04X "
            char.codePointAt(i).let { result = hex.format(it) }
        }
        return result
    }

    /**
     * Appends to returnVal and never clears it; a null list leaves it unchanged. Titles ["1st",
     * "Bee", "", "Ant"] give ["Bee", "Ant", "1st", ""]: empty titles and those whose first
     * character matches the pattern go last, and each group keeps its input order.
     */
    internal fun sortByTitleGroup(list: ArrayList<MusicData>?, returnVal: ArrayList<MusicData>) {
        if (list == null) return
        val group3: ArrayList<MusicData> = arrayListOf()

        for (item in list) {
            if (item.title == null) continue

            if (item.title!!.isEmpty()) {
                group3.add(item)
                continue
            }

            // One UTF-16 unit is taken, so for a title starting with a surrogate pair only the
            // high surrogate is tested; it never matches the pattern, so the song stays in the
            // first group.
            val char = item.title!!.substring(0, 1)

            if (Pattern.matches(SPECIAL_CHARACTER_PATTERN, char)) {
                group3.add(item)
            } else {
                returnVal.add(item)
            }
        }

        returnVal.addAll(group3)
    }

    /**
     * Returns the first list position for each initial, taken from artistList for Artists and from
     * currentList for every other tab. Titles "강", "공", "나" give {"ㄱ"=0, "ㄴ"=2}.
     */
    internal fun getInitialIndex(musicListName: MusicListName): LinkedHashMap<String, Int> {
        // The 19 leading consonants in Unicode syllable order, so a syllable's consonant index
        // selects the matching entry.
        val charRoman = arrayOf('ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ', 'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ').map{ it.toString() }
        // Code points of the decomposed (NFKD) leading consonants, in the order of charRoman
        val hangelUnicode = charRoman.map{ i -> toUnicodeHex(Normalizer.normalize(i, Normalizer.Form.NFKD)) }
        val initialUnicodes: ArrayList<String> = arrayListOf()
        val initialIndex = linkedMapOf<String, Int>()

        // Counted for every item, including null, null-titled or empty ones, so a stored value is
        // a real position in the list.
        var index = 0

        when (musicListName) {
            MusicListName.Artists -> {
                for(item in artistList) {
                    item?.let { musicData ->
                        musicData.artist?.let { artist ->
                            if(artist.isNotEmpty()) {
                                var initialCharacter = artist.toCharArray()[0]

                                //한글인 경우
                                if (initialCharacter.code in 0xac00..0xd7a3) {
                                    // Hangul syllables are ordered by initial, then 21 medials,
                                    // then 28 finals. Example: '나' is U+B098, 0xB098 - 0xAC00 =
                                    // 1176, 1176 / 28 = 42, 42 / 21 = 2, giving charRoman[2] =
                                    // 'ㄴ'.
                                    initialCharacter = charRoman[(initialCharacter.code - 0xac00) / 28 / 21][0]
                                } else if (Pattern.matches(SPECIAL_CHARACTER_PATTERN, initialCharacter.toString())) {
                                    // Every digit and listed symbol shares the single '#' key.
                                    initialCharacter = '#'
                                } else if (hangelUnicode.contains(toUnicodeHex(initialCharacter.toString()))) {
                                    // NFKD turns each compatibility consonant into its conjoining
                                    // leading jamo, so a name starting with such a jamo maps back
                                    // to charRoman. Any other character, such as a Latin letter,
                                    // stays as is, so 'a' and 'A' are separate keys.
                                    initialCharacter = charRoman[hangelUnicode.indexOf(toUnicodeHex(initialCharacter.toString()))][0]
                                }

                                // Doubled consonants fold into their plain form, so names starting
                                // with 'ㄲ' and 'ㄱ' share the "ㄱ" key and its first position.
                                var initialString = initialCharacter.toString()
                                    .replace("ㄲ", "ㄱ")
                                    .replace("ㄸ", "ㄷ")
                                    .replace("ㅃ", "ㅂ")
                                    .replace("ㅆ", "ㅅ")
                                    .replace("ㅉ", "ㅈ")

                                // Only the first item for each key is recorded, and later items
                                // with that key keep the earlier position.
                                if (!initialUnicodes.contains(initialString)){
                                    initialUnicodes.add(initialString)

                                    if(initialIndex[initialString] == null) {
                                        initialIndex[initialString] = index
                                    }
                                }
                            }
                        }
                    }
                    index++
                }
            }
            else -> {
                // Same mapping as the artist branch, applied to titles in currentList.
                for(item in currentList) {
                    item?.let { musicData ->
                        musicData.title?.let { title ->
                            if(title.isNotEmpty()) {
                                var initialCharacter = title.toCharArray()[0]

                                //한글인 경우
                                if (initialCharacter.code in 0xac00..0xd7a3) {
                                    initialCharacter = charRoman[(initialCharacter.code - 0xac00) / 28 / 21][0]
                                } else if (Pattern.matches(SPECIAL_CHARACTER_PATTERN, initialCharacter.toString())) {
                                    initialCharacter = '#'
                                } else if(hangelUnicode.contains(toUnicodeHex(initialCharacter.toString()))) {
                                    initialCharacter = charRoman[hangelUnicode.indexOf(toUnicodeHex(initialCharacter.toString()))][0]
                                }

                                var initialString = initialCharacter.toString()
                                    .replace("ㄲ", "ㄱ")
                                    .replace("ㄸ", "ㄷ")
                                    .replace("ㅃ", "ㅂ")
                                    .replace("ㅆ", "ㅅ")
                                    .replace("ㅉ", "ㅈ")

                                if (!initialUnicodes.contains(initialString)){
                                    initialUnicodes.add(initialString)

                                    if(initialIndex[initialString] == null) {
                                        initialIndex[initialString] = index
                                    }
                                }
                            }
                        }
                    }
                    index++
                }
            }
        }
        // The LinkedHashMap keeps keys in order of first appearance, which follows the list order.
        return initialIndex
    }

    fun isCurrentlyPlaying(position: Int): Boolean {
        val logger = Logger3.create("zzzz")
	    // Null unless the player's state is a MyMusicPlayingState; otherwise it is the path of
	    // player.source's current value.
	    val playingPath = (player.state as? MyMusicPlayingState)
            ?.let { return@let player.source.value }?.path

        logger.log("[$playingPath] == [" + currentList[position].path + "]")
        // position must be a valid index into currentList, or the lookups above throw. When
        // nothing is playing, the null path matches only a row whose path is null.
        return playingPath == currentList[position].path
    }

    /**
     * Never sets the value back to false; only refreshAll does that.
     */
    internal fun checkAllLoaded() {
        val isAllLoaded = historyLoaded && favoriteLoaded && artistsLoaded

        if(isAllLoaded) {
            this.loadedLiveData.value = true
        }
    }

    /**
     * refreshAll resets all three flags; nothing in this class sets them to true.
     */
    internal var historyLoaded = false
    internal var favoriteLoaded = false
    internal var artistsLoaded = false

    /**
     * Starts a full reload: the loaded flag and the three per-source flags go false and every list
     * is emptied before the repository loads begin.
     */
    fun refreshAll() {
        loadedLiveData.value = false
        historyLoaded = false
        favoriteLoaded = false
        artistsLoaded = false

        // Because currentList may be the same object as historyList or favoriteList, clearing it
        // can also clear one of them.
        currentList.clear()
        favoriteList.clear()
        artistList.clear()
        historyList.clear()

        // The three loads run on the io scheduler and may finish in any order, and each result
        // goes on the main thread to its own MusicLoadObserver, told apart by the number passed.
        CompositeDisposable().add(
            repository.getHistory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(MusicLoadObserver(this, 1))
        )

        CompositeDisposable().add(
            repository.getAlbum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(MusicLoadObserver(this, 0))
        )

        CompositeDisposable().add(
            repository.getTracks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(MusicLoadObserver(this, 2))
        )
    }

    /**
     * Logs the event for the current tab with eventPrefix under the "state" key.
     */
    fun logTabEvent(eventPrefix: String) {
        val params = hashMapOf<String, String>()
        params["state"] = eventPrefix

        when (this.currentListName) {
            MusicListName.Songs -> {
                FennoVelEvent.MYMUSIC_SONGS_TAB_MUSC.logEvent(params)
            }
            MusicListName.Artists -> {
                // No event is logged for the artist list.
            }
            MusicListName.Favorite -> {
                FennoVelEvent.MYMUSIC_FAVORITE_TAB_MUSIC.logEvent(params)
            }
            MusicListName.History -> {
                FennoVelEvent.MYMUSIC_HISTORY_TAB_MUSIC.logEvent(params)
            }
            MusicListName.ArtistSongs -> {
                FennoVelEvent.MYMUSIC_ARTIST_TAB_MUSIC.logEvent(params)
            }
        }
    }

    /** The list bindings read these names: isEmpty/contentVisible the empty state, hasHeaderItem the index bar. */
    @JvmField val isEmpty: C_2<Boolean> = emptyLiveData
    @JvmField val contentVisible: C_2<Boolean> = emptyLiveData
    @JvmField val hasHeaderItem: C_2<Boolean> = loadingLiveData

    companion object {
        @Volatile
        var cachedMusic : ArrayList<MusicData>? = null

        /**
         * Matches a whole string of one or more digits or the listed symbols. Letters, spaces, '-'
         * and '_' do not match.
         */
        private const val SPECIAL_CHARACTER_PATTERN = "^[0-9!@#\$%^&*(),.?\":{}|<>]+\$"
    }
}
