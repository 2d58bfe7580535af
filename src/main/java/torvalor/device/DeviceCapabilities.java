/*
 * Abstract set of per-device limits and flags that a concrete subclass supplies: codec counts and
 * memory, decoder sizes per AVC profile and decoder family, frame rate, bitrate, audio limits,
 * import size, capture size and feature switches. It holds no state; both constructors do nothing,
 * and the int passed to the second is ignored.
 */
package torvalor.device;

public abstract class DeviceCapabilities {
    public DeviceCapabilities() {}

    public abstract int getDeviceMaxLightLevel();

    public abstract int getDeviceMaxGamma();

    public abstract int getForceDirectExport();

    public abstract boolean getNeedsColorFormatCheck();

    public abstract boolean getUseAbsolutePath();

    public abstract boolean getSupportsVideoLayers(boolean flag);

    public abstract int getContentResolverTimeout();

    public abstract boolean getUserConfigSettings();

    public abstract int getSupportedTimeCheker();

    public abstract CaptureSize getCaptureSize();

    public abstract int getMaxCamcorderProfileSizeForUnknownDevice();

    public abstract int getHardwareDecMaxCount();

    public abstract int getHardwareEncMaxCount();

    public abstract int getHardwareCodecMemSize();

    public abstract int getMCHWAVCDecBaselineSize();

    public abstract int getMCHWAVCDecMainSize();

    public abstract int getMCHWAVCDecHighSize();

    public abstract int getMCSWAVCDecBaselineSize();

    public abstract int getMCSWAVCDecMainSize();

    public abstract int getMCSWAVCDecHighSize();

    public abstract int getNXSWAVCDecBaselineSize();

    public abstract int getNXSWAVCDecMainSize();

    public abstract int getNXSWAVCDecHighSize();

    public abstract int getMaxSupportedFPS();

    /**
     * Overload of the frame-rate limit for a given width and height.
     */
    public abstract int getMaxSupportedFPS(int width, int height);

    /**
     * These three limits each take an int type that subclasses interpret.
     */
    public abstract int getMaxSupportedVideoBitrate(int type);

    public abstract int getMaxSupportedAudioChannels(int type);

    public abstract int getMaxSupportedAudioSamplingRate(int type);

    public abstract boolean isUnknownDevice();

    public abstract int getMaxImportSize(boolean flag);

    public abstract boolean getIsHevcSupported();

    /**
     * Takes a key and a defaultValue; what is returned when the key is absent is left to the
     * subclass.
     */
    public abstract int getIntProperty(String key, int defaultValue);

    public DeviceCapabilities(int i) {}
}
