package provider

/**
 * Process-wide holder the Application installs once (kind 23): it carries the remote-config holder
 * that AdManager reads.
 */
class ConfigProvider(@JvmField val kind: Int, @JvmField val flag: Boolean) {
    @JvmField
    var configHolder: Any? = null

    companion object {
        @JvmField
        var instance: ConfigProvider? = null
    }
}
