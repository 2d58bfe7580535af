// Plain stand-ins for androidx.webkit's feature flags (androidx.webkit is not served): each flag's name and whether
// the WebView supports it or a test overrides it; none is registered, as no WebView provider is present.
package wrapper

interface Feature

class FeatureFlag(val name: String, val isEnabled: Boolean, val isOverridden: Boolean) : Feature {
    companion object {
        @JvmField val instances: MutableSet<Feature> = HashSet()
    }
}
