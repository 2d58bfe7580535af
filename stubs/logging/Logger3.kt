// Hands on to the served Timber library (timber.log.Timber): the app's logging facade under the
// name the decompiled code uses. The other aliases in the tree (logging.Logger, log.Logger3,
// app.logging.Logger3, app.log.Logger, ...) import this one object.
package logging

import timber.log.Timber

object Logger3 {
    /** The trees the Application plants; setting [treeArray] plants them into Timber. */
    @JvmField
    val trees = ArrayList<Timber.Tree>()

    @JvmStatic
    var treeArray: Array<Timber.Tree> = emptyArray()
        set(value) {
            field = value
            Timber.uprootAll()
            Timber.plant(*value)
        }

    /** The tree every untagged call goes through. */
    @JvmField
    val rootTree = RootTree()

    @JvmField
    val root = Tagged(null)

    @JvmField
    val c = root

    @JvmStatic fun tag(tag: String?) = Tagged(tag)
    @JvmStatic fun forTag(tag: String?) = Tagged(tag)
    @JvmStatic fun create(tag: String?) = Tagged(tag)
    @JvmStatic fun e(tag: String?) = Tagged(tag)

    @JvmStatic fun log(message: String?) = root.debug(message)
    @JvmStatic fun debug(message: String?) = root.debug(message)
    @JvmStatic fun d(message: String?) = root.debug(message)
    @JvmStatic fun a(message: String?) = root.debug(message)
    @JvmStatic fun info(message: String?) = root.info(message)
    @JvmStatic fun logInfo(message: String?) = root.info(message)
    @JvmStatic fun warn(message: String?) = root.warn(message)
    @JvmStatic fun error(message: String?) = root.error(message)
    @JvmStatic fun error(t: Throwable?) = root.error(t)
    @JvmStatic fun logError(message: String?) = root.error(message)
    @JvmStatic fun exception(t: Throwable?) = root.error(t)

    /** Logs the builder's text followed by [value] under [tag]. */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: Int, tag: String?) {
        builder.append(value)
        Tagged(tag).debug(builder.toString())
    }

    class Tagged(private val tag: String?) {
        private fun tree(): Timber.Tree = if (tag == null) Timber.Forest else Timber.tag(tag)

        fun debug(message: String?) = tree().d(message)
        fun log(message: String?) = tree().d(message)
        fun d(message: String?) = tree().d(message)
        fun b(message: String?) = tree().d(message)
        fun write(message: String?) = tree().d(message)
        fun info(message: String?) = tree().i(message)
        fun i(message: String?) = tree().i(message)
        fun warn(message: String?) = tree().w(message)
        fun error(message: String?) = tree().e(message)
        fun error(t: Throwable?) = tree().e(t)
        fun exception(t: Throwable?) = tree().e(t)
        fun report(t: Throwable?) = tree().e(t)
        fun report(t: Throwable?, message: String?) = tree().e(t, message)
        fun c(t: Throwable?, message: String?) = tree().w(t, message)
    }

    class RootTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            Timber.tag(tag ?: "FennoVel").log(priority, t, message)
        }

        fun write(tag: String?, message: String?, t: Throwable?) = Timber.tag(tag ?: "FennoVel").e(t, message)
    }
}
