// Stand-in for a library Fetcher over a source whose first entry is enabled (see Fetcher).
package fetching

class DirectFetcher(@JvmField val kind: Int, entries: List<*>) : Fetcher(entries)
