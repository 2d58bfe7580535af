package loading

/** A loader built by a LoaderFactory. */
interface Loader
