/*
 * Works out a single instance lazily, from Build fields and the processor count.
 */
package device

import android.os.Build

/** The device's chipset name and a rough capability class, sent with the DCI request. */
class DeviceChipset private constructor(val chipset: String, val capability: Capability) {

    enum class Capability(val level: Int) { LOW(1), MID(2), HIGH(3) }

    companion object {
        @JvmStatic
        val instance: DeviceChipset by lazy {
            // SOC_MODEL exists only from API 31; below that, the UNKNOWN check falls back to
            // Build.HARDWARE.
            val soc = if (Build.VERSION.SDK_INT >= 31) Build.SOC_MODEL else Build.UNKNOWN
            val chipset = if (soc.isNullOrEmpty() || soc == Build.UNKNOWN) Build.HARDWARE else soc
            val cores = Runtime.getRuntime().availableProcessors()
            // 8 or more cores give HIGH (level 3), 4 to 7 give MID, fewer give LOW; 6 cores map to
            // MID.
            val capability = when {
                cores >= 8 -> Capability.HIGH
                cores >= 4 -> Capability.MID
                else -> Capability.LOW
            }
            DeviceChipset(chipset ?: Build.UNKNOWN, capability)
        }
    }
}
