// Hands on to the served Glide: ManagerLifecycle and ManagerTreeNode are its Lifecycle and RequestManagerTreeNode;
// RequestManagerFactory is RequestManagerRetriever.RequestManagerFactory (createLoader = build), ManagerCallback a
// plain stand-in for a recycle callback.
package manager

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerRetriever

typealias ManagerLifecycle = com.bumptech.glide.manager.Lifecycle
typealias ManagerTreeNode = com.bumptech.glide.manager.RequestManagerTreeNode

interface RequestManagerFactory : RequestManagerRetriever.RequestManagerFactory {
    fun createLoader(glide: Glide, lifecycle: ManagerLifecycle, treeNode: ManagerTreeNode, context: Context): RequestManager

    override fun build(glide: Glide, lifecycle: ManagerLifecycle, treeNode: ManagerTreeNode, context: Context): RequestManager =
        createLoader(glide, lifecycle, treeNode, context)
}

interface ManagerCallback {
    fun onRecycle(input: Any)
}
