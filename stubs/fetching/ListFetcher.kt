// Stand-in for a library Fetcher over a list of entries (see Fetcher).
package fetching

class ListFetcher(entries: List<*>) : Fetcher(entries)
