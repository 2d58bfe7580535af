// Plain stand-in for emoji2's MetadataRepoLoader: loads the emoji metadata and reports to the callback.
package fontprovider

interface MetadataLoader {
    fun load(callback: LoadCallbackAdapter)
}
