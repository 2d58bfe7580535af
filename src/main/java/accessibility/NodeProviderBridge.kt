/*
 * Each override passes its arguments unchanged to the wrapper, and the two node lookups unwrap the
 * NodeInfo they get back to its platform node.
 */
package accessibility

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import wrapper.DispatchWrapper

/** The platform node provider that asks its kind-13 wrapper for nodes, focus and actions. */
class NodeProviderBridge(private val compat: DispatchWrapper) : AccessibilityNodeProvider() {
    /**
     * A null NodeInfo from the wrapper gives null, so the provider reports no node for that id.
     */
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? =
        compat.createNodeInfo(virtualViewId)?.info

    override fun findFocus(focus: Int): AccessibilityNodeInfo? = compat.findFocus(focus)?.info

    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean =
        compat.performAction(virtualViewId, action, arguments)
}
