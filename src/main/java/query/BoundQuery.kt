package query

/** A SQL text with the arguments it binds. */
interface BoundQuery {
    fun sql(): String
    fun bindTo(binder: ArgumentBinder)
}
