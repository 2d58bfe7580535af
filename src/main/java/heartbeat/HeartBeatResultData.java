/*
 * Holds a user-agent string together with its list of used dates, returned by b() and a()
 * respectively.
 */
package heartbeat;

import com.google.firebase.heartbeatinfo.HeartBeatResult;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResultData extends HeartBeatResult {
    public final String userAgent;
    public final ArrayList<String> usedDates;

    public HeartBeatResultData(String userAgent, ArrayList<String> usedDates) {
        // The agent must be non-null, and a null agent throws NullPointerException, while the date
        // list is stored as passed.
        if (userAgent != null) {
            this.userAgent = userAgent;
            this.usedDates = usedDates;
            return;
        }
        throw new NullPointerException("Null userAgent");
    }

    @Override
    public final List<String> a() {
        return this.usedDates;
    }

    @Override
    public final String b() {
        return this.userAgent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any HeartBeatResult through its accessors, so another implementation
        // with an equal agent and equal dates counts as equal.
        if (obj instanceof HeartBeatResult) {
            HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
            if (this.userAgent.equals(heartBeatResult.b()) && this.usedDates.equals(heartBeatResult.a())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the same two fields that equals checks, so equal results hash alike.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HeartBeatResult{userAgent=");
        sb.append(this.userAgent);
        sb.append(", usedDates=");
        sb.append(this.usedDates);
        sb.append("}");
        return sb.toString();
    }
}
