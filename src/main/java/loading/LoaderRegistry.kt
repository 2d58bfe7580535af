package loading

/** The registry a LoaderFactory builds against. */
open class LoaderRegistry
