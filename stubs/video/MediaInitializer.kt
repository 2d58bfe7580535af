// Stand-in for Glide's VideoDecoder.MediaInitializer (internal to the served Glide): sets a media source on an
// extractor or a metadata retriever.
package video

import android.media.MediaExtractor
import android.media.MediaMetadataRetriever

interface MediaInitializer {
    fun setExtractorSource(extractor: MediaExtractor, value: Any)
    fun setRetrieverSource(retriever: MediaMetadataRetriever, value: Any)
}
