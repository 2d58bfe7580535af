// Stand-in for a library registry entry (source class to target class) that
// AnalyticsRegistry.findSubtypes reads.
package app.analytics

class TypeMapping(@JvmField val source: Class<*>, @JvmField val target: Class<*>)
