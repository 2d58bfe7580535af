// Stand-in for a library cache entry that ActionHandler kind 15 hands on (no caller builds one).
package entries

open class CacheEntry
