// Hands on to the served androidx.webkit: wrapper.Feature is its ConditionallySupportedFeature and wrapper.FeatureFlag
// its ApiFeature (instances = ApiFeature.values(), name = the public feature name, isEnabled / isOverridden = supported
// by the framework / by the WebView).
package wrapper

import androidx.webkit.internal.ApiFeature
import androidx.webkit.internal.ConditionallySupportedFeature

typealias Feature = ConditionallySupportedFeature
typealias FeatureFlag = ApiFeature

val FeatureFlag.name: String get() = publicFeatureName
val FeatureFlag.isEnabled: Boolean get() = isSupportedByFramework
val FeatureFlag.isOverridden: Boolean get() = isSupportedByWebView
