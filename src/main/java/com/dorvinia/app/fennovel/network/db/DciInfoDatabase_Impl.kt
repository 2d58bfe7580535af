/*
 * Implements a Room database over a single table, "dciinfo". It declares no auto-migrations and
 * passes the invalidation tracker that table with no shadow tables or views. SchemaDelegate
 * handles schema open work, and the RoomHolder DAO is built lazily on first use.
 */
package com.dorvinia.app.fennovel.network.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.fennovel.callbacks.RoomHolder
import app.fennovel.callbacks.SchemaDelegate
import app.thunk.DispatchThunk
import kotlin.reflect.KClass

class DciInfoDatabase_Impl : DciInfoDatabase() {

    // Dao instance, created on first access
    private val dao = lazy(DispatchThunk(this, 1))

    /**
     * The set is empty, so no auto-migration needs a spec class; this matches the empty list from
     * createAutoMigrations.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val specs = LinkedHashSet<KClass<out AutoMigrationSpec>>()
        return specs
    }

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>
    ): List<Migration> {
        return ArrayList()
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        // Only "dciinfo" is tracked, so observers get change notices for that table alone.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "dciinfo")
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        return SchemaDelegate(this)
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // RoomHolder, the type dciInfoDao returns, is registered as needing no type converters.
        map[RoomHolder::class] = emptyList()
        return map
    }

    override fun dciInfoDao(): RoomHolder {
        // The lazy value is built once and shared by all callers; the cast throws
        // ClassCastException if the thunk yields another type.
        return dao.value as RoomHolder
    }

    override fun clearAllTables() {
        // Clears only "dciinfo"; the false argument tells performClear there are no foreign keys
        // to handle.
        super.performClear(false, "dciinfo")
    }

    /** For the open delegate, which Room's generated code has as an inner class. */
    fun initInvalidationTracker(connection: androidx.sqlite.SQLiteConnection) = internalInitInvalidationTracker(connection)
}
