// Hands on to the served Glide: ModelLoader, MultiModelLoaderFactory and RemoteUrl are its ModelLoader,
// MultiModelLoaderFactory and GlideUrl; ModelLoaderFactory is a stand-in for its factory under the name
// createDecoder (build).
package model

typealias ModelLoader = com.bumptech.glide.load.model.ModelLoader<*, *>
typealias MultiModelLoaderFactory = com.bumptech.glide.load.model.MultiModelLoaderFactory
typealias RemoteUrl = com.bumptech.glide.load.model.GlideUrl

interface ModelLoaderFactory {
    fun createDecoder(factory: MultiModelLoaderFactory): ModelLoader
}
