// stand-in for media-compat's ParcelableVolumeInfo (not served): its five int fields
package android.support.v4.media.session;

public final class ParcelableVolumeInfo {
    public int a;
    public int c;
    public int e;
    public int f;
    public int p;
}
