// Hands on to the served Room library (room-runtime, room-rxjava2): R8 merged Room's entity
// adapters (EntityInsertAdapter, EntityDeleteOrUpdateAdapter) into one superclass under this
// name and put RxRoom's createSingle/createCompletable beside them.
package androidx.room

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.Completable
import io.reactivex.Single

abstract class E_2 {
    /** The adapter's SQL (createQuery). */
    protected abstract fun c(): String

    /** Binds the entity to the statement (bind). */
    protected abstract fun a(statement: SQLiteStatement, entity: Any)

    private val insertAdapter = object : EntityInsertAdapter<Any>() {
        override fun createQuery(): String = this@E_2.c()
        override fun bind(statement: SQLiteStatement, entity: Any) = this@E_2.a(statement, entity)
    }

    private val deleteOrUpdateAdapter = object : EntityDeleteOrUpdateAdapter<Any>() {
        override fun createQuery(): String = this@E_2.c()
        override fun bind(statement: SQLiteStatement, entity: Any) = this@E_2.a(statement, entity)
    }

    /** EntityInsertAdapter.insert */
    fun h(connection: SQLiteConnection, entity: Any) = insertAdapter.insert(connection, entity)

    /** EntityDeleteOrUpdateAdapter.handle */
    fun g(connection: SQLiteConnection, entity: Any): Int = deleteOrUpdateAdapter.handle(connection, entity)

    companion object {
        /** RxRoom.createSingle */
        @JvmStatic
        fun <T : Any> d(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> T?): Single<T> =
            RxRoom.createSingle(db, isReadOnly, inTransaction, block)

        /** RxRoom.createCompletable, writing in a transaction */
        @JvmStatic
        fun b(db: RoomDatabase, block: (SQLiteConnection) -> Any?): Completable =
            RxRoom.createCompletable(db, false, true) { block(it); Unit }
    }
}
