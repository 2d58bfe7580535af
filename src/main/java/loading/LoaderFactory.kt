package loading

/** Builds a Loader, looking other loaders up in the registry when it needs them. */
interface LoaderFactory {
    fun build(registry: LoaderRegistry): Loader
}
