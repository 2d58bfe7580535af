/*
 * Concrete Room database that hands Room a SchemaDelegate as its open delegate, an invalidation
 * tracker over four table names, and no auto-migrations. Its four DAO holders are each built from
 * this database on first request and then reused. Accessors are paired with fields by holder type,
 * not by name: musicDao returns the TrackDaoHolder kept in searchKeywordDao, and historyDao
 * returns the PlaylistDaoHolder in favoriteMusicDao.
 */
package com.dorvinia.app.fennovel.ui.music.room

import app.fennovel.callbacks.SchemaDelegate
import app.fennovel.music.AlbumDaoHolder
import app.fennovel.music.ArtistDaoHolder
import app.fennovel.music.PlaylistDaoHolder
import app.fennovel.music.TrackDaoHolder

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import kotlin.reflect.KClass

class MyMusicDatabase_Impl : MyMusicDatabase() {
    /**
     * Kotlin's lazy defaults to synchronized initialization, so concurrent first calls still yield
     * one holder per field.
     */
    private val favoriteMusicDao = lazy { PlaylistDaoHolder(this) }
    private val historyMusicDao = lazy { AlbumDaoHolder(this) }
    private val searchKeywordDao = lazy { TrackDaoHolder(this) }
    private val beatInformationDao = lazy { ArtistDaoHolder(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        val handler = SchemaDelegate(this)
        return handler
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // The two empty maps mean no shadow tables and no views, so change notifications cover
        // only the four listed tables.
        return InvalidationTracker(
            this, mutableMapOf(), mutableMapOf(), "favoritemusic",
            "historymusic", "beatinformation", "search_keyword"
        )
    }

    override fun clearAllTables() {
        TODO("Not yet implemented")
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        // Empty, so Room is asked for no auto-migration specs and builds no auto-migrations.
        val _autoMigrationSpecsSet = LinkedHashSet<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations

    }

    /**
     * Each holder maps to an empty list, declaring that none of them needs a type converter.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap[PlaylistDaoHolder::class] = listOf()
        _typeConvertersMap[AlbumDaoHolder::class] = listOf()
        _typeConvertersMap[TrackDaoHolder::class] = listOf()
        _typeConvertersMap[ArtistDaoHolder::class] = listOf()
        return _typeConvertersMap

    }

    override fun musicDao(): TrackDaoHolder {
        return searchKeywordDao.value
    }

    override fun historyDao(): PlaylistDaoHolder {
        return favoriteMusicDao.value
    }

    override fun artistDao(): AlbumDaoHolder {
        return historyMusicDao.value
    }

    override fun songDao(): ArtistDaoHolder {
        return beatInformationDao.value
    }

    /** For the open delegate, which Room's generated code has as an inner class. */
    fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) = internalInitInvalidationTracker(connection)
}
