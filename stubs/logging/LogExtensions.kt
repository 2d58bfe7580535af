// Hands on to the served Timber library through Logger3: the string extensions the editor code logs with.
package logging

/** A logger tagged with this string. */
val String.tag: Logger3.Tagged
    get() = Logger3.tag(this)

/** Logs this string at debug level. */
val String.d: Unit
    get() = Logger3.debug(this)
