/*
 * Immutable value holding an attempt count, an initial backoff in milliseconds, a multiplier and a
 * flag, exposed through the zzx accessors a() to d() in an order that differs from the fields: a()
 * returns the multiplier and c() the attempt count.
 */
package ads.util;

import com.google.android.gms.ads.internal.util.client.zzx;

public final class PingStrategy extends zzx {
    public final int maxAttempts;
    public final int initialBackoffMs;
    public final double backoffMultiplier;
    public final boolean bufferAfterMaxAttempts;

    public PingStrategy(int maxAttempts, int initialBackoffMs, double backoffMultiplier, boolean bufferAfterMaxAttempts) {
        this.maxAttempts = maxAttempts;
        this.initialBackoffMs = initialBackoffMs;
        this.backoffMultiplier = backoffMultiplier;
        this.bufferAfterMaxAttempts = bufferAfterMaxAttempts;
    }

    @Override
    public double a() {
        return backoffMultiplier;
    }

    @Override
    public int b() {
        return initialBackoffMs;
    }

    @Override
    public int c() {
        return maxAttempts;
    }

    @Override
    public boolean d() {
        return bufferAfterMaxAttempts;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof zzx) {
                zzx other = (zzx) o;
                // The multiplier is compared by its raw bits, so NaN equals NaN while 0.0 and -0.0
                // are unequal, which keeps equals consistent with hashCode.
                if (maxAttempts == other.c() && initialBackoffMs == other.b() && Double.doubleToLongBits(backoffMultiplier) == Double.doubleToLongBits(other.a()) && bufferAfterMaxAttempts == other.d()) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        double multiplier = backoffMultiplier;
        // The double is folded into an int by XOR of its high and low 32 bits, as Double.hashCode
        // does; each step multiplies by 1000003 and may overflow.
        return ((((maxAttempts ^ 1000003) * 1000003 ^ initialBackoffMs) * 1000003 ^ (int) (Double.doubleToLongBits(multiplier) >>> 32 ^ Double.doubleToLongBits(multiplier))) * 1000003 ^ (bufferAfterMaxAttempts ? 1231 : 1237));
    }

    @Override
    public String toString() {
        return "PingStrategy{maxAttempts=" + maxAttempts + ", initialBackoffMs=" + initialBackoffMs + ", backoffMultiplier=" + backoffMultiplier + ", bufferAfterMaxAttempts=" + bufferAfterMaxAttempts + "}";
    }
}
