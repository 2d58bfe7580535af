/*
 * Immutable value holding two int prerequisites and a flag, exposed through the zzw accessors a(),
 * b() and c(), with equality and hashing built on those three values.
 */
package ads.util;

import com.google.android.gms.ads.internal.util.client.zzw;

public final class OfflineAdConfig extends zzw {
    public final int impressionPrerequisite;
    public final int clickPrerequisite;
    public final boolean notificationFlowEnabled;

    public OfflineAdConfig(int impressionPrerequisite, int clickPrerequisite, boolean notificationFlowEnabled) {
        this.impressionPrerequisite = impressionPrerequisite;
        this.clickPrerequisite = clickPrerequisite;
        this.notificationFlowEnabled = notificationFlowEnabled;
    }

    @Override
    public int a() {
        return clickPrerequisite;
    }

    @Override
    public int b() {
        return impressionPrerequisite;
    }

    @Override
    public boolean c() {
        return notificationFlowEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Compares through the accessors rather than the fields, so any zzw reporting the same
            // three values counts as equal, not just another OfflineAdConfig.
            if (o instanceof zzw) {
                zzw other = (zzw) o;
                if (impressionPrerequisite == other.b() && clickPrerequisite == other.a() && notificationFlowEnabled == other.c()) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the fields with the multiplier 1000003 in int arithmetic that may overflow; the
        // flag contributes 1231 when true and 1237 when false, matching Boolean.hashCode.
        return ((1000003 * (impressionPrerequisite ^ 1000003) ^ clickPrerequisite) * 1000003 ^ (notificationFlowEnabled ? 1231 : 1237));
    }

    @Override
    public String toString() {
        return "OfflineAdConfig{impressionPrerequisite=" + impressionPrerequisite + ", clickPrerequisite=" + clickPrerequisite + ", notificationFlowEnabled=" + notificationFlowEnabled + "}";
    }
}
