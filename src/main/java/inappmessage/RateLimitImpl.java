/*
 * Holds an immutable rate limit made of a key, a limit and a time-to-live. It exposes them through
 * the a, c and b overrides and gives the object value equality, hashing and a readable string.
 */
package inappmessage;

import com.google.firebase.inappmessaging.model.RateLimit;

public final class RateLimitImpl extends RateLimit {
    public final String limiterKey;
    public final long limit;
    public final long timeToLiveMillis;

    public RateLimitImpl(String limiterKey, long limit, long timeToLiveMillis) {
        super();
        this.limiterKey = limiterKey;
        this.limit = limit;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    @Override
    public final long a() {
        return this.limit;
    }

    @Override
    public final String b() {
        return this.limiterKey;
    }

    @Override
    public final long c() {
        return this.timeToLiveMillis;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof RateLimit) {
                RateLimit other = (RateLimit)o;
                // Compares through the RateLimit accessors, so another RateLimit implementation
                // with an equal key, limit and time-to-live counts as equal. limiterKey must be
                // non-null here and in hashCode.
                if (this.limiterKey.equals(other.b()) && this.limit == other.a() && this.timeToLiveMillis == other.c()) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        int h = 1000003;
        int result = (h ^ this.limiterKey.hashCode()) * h;
        long value = this.limit;
        // Each long is folded as value ^ (value >>> 32) before mixing, as Long.hashCode does. For
        // limit 5 the high half is 0, so 5 is mixed in.
        result = (result ^ (int)(value ^ value >>> 32)) * h;
        value = this.timeToLiveMillis;
        return result ^ (int)(value ^ value >>> 32);
    }

    @Override
    public final String toString() {
        String key = this.limiterKey;
        long limitValue = this.limit;
        return "RateLimit{limiterKey=" + key + ", limit=" + limitValue + ", timeToLiveMillis=" + this.timeToLiveMillis + "}";
    }
}
