package accessibility

import android.view.accessibility.AccessibilityNodeInfo

/** One node handed out by a NodeProviderBridge. */
open class NodeInfo(val info: AccessibilityNodeInfo)
