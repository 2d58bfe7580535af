// Stand-in for a library cache configuration that ActionHandler kind 15 hands on (no caller builds one).
package caching

open class CacheConfig
