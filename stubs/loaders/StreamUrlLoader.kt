// Hands on to the served Glide: loaders.StreamUrlLoader is its UrlLoader (a java.net.URL loaded through the GlideUrl
// stream loader).
package loaders

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.stream.UrlLoader
import java.io.InputStream

class StreamUrlLoader(loader: ModelLoader<GlideUrl, InputStream>, val kind: Int) : UrlLoader(loader)
