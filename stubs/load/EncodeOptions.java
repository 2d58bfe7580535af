// stand-in for Glide's encoder Options
package load;

public final class EncodeOptions {
}
