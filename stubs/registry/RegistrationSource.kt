// Stand-in for a library interface merged into AnalyticsRegistry and PropertyHolder (a source of
// keyframe-like entries, as Lottie's animatable values): only the members they declare.
package registry

import fetching.Fetcher

interface RegistrationSource {
    fun getFetcher(): Fetcher

    fun getRegistrations(): List<*>

    fun isSingleEnabled(): Boolean
}
