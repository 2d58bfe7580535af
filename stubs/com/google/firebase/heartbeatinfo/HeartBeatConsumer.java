// stand-in for Firebase HeartBeatConsumer (marker)
package com.google.firebase.heartbeatinfo;

public interface HeartBeatConsumer {
}
