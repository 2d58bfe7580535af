// Hands on to the served emoji2: the font-request metadata loader of a FontRequestEmojiCompatConfig; load sets the
// loading executor and initialises EmojiCompat with the config, reporting its result. Config.b = the loader.
package fontprovider

import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import java.util.concurrent.Executor

class FontLoaderImpl(private val config: FontRequestEmojiCompatConfig) : MetadataLoader {
    val lock = Any()
    var executor: Executor? = null

    override fun load(callback: LoadCallbackAdapter) {
        synchronized(lock) { executor?.let { config.setLoadingExecutor(it) } }
        config.registerInitCallback(object : EmojiCompat.InitCallback() {
            override fun onInitialized() = callback.onLoaded()
            override fun onFailed(throwable: Throwable?) = callback.onFailed(throwable)
        })
        EmojiCompat.init(config)
    }

    class Config(config: FontRequestEmojiCompatConfig) {
        @JvmField val b: Any = FontLoaderImpl(config)
    }
}
