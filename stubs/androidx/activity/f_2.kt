// Stand-in for a merged library task under an obfuscated androidx.activity name: ActionHandler kind 15
// builds it from a cache configuration and an entry (no caller reaches that kind).
package androidx.activity

import caching.CacheConfig
import entries.CacheEntry

class f_2(val kind: Int, val config: CacheConfig, val entry: CacheEntry)
