/*
 * Writes Lottie warnings under the LOTTIE tag and records each message text in the shared
 * deduper's set, so a given string is logged at most once.
 */
package lottie.util;

import android.util.Log;

import com.airbnb.lottie.AsyncUpdates;

import lottie.LottieGlobals;

import java.util.HashSet;

public abstract class LottieLog {

  public static final LogDeduper DEDUPER = new LogDeduper();

  public static void initAsyncUpdates() {
    DEDUPER.getClass();
    AsyncUpdates asyncUpdates = LottieGlobals.asyncUpdates;
  }

  // Each message is logged only once.
  public static void warn(String message) {
    DEDUPER.getClass();
    HashSet messageSet = DEDUPER.loggedMessages;
    if (messageSet.contains(message)) {
      return;
    }
    Log.w("LOTTIE", message, null);
    // The message is recorded only after it is logged, and the set is never cleared, so it keeps
    // growing with each distinct message.
    messageSet.add(message);
  }

  public static void warnWithThrowable(String message, Throwable throwable) {
    HashSet messageSet = DEDUPER.loggedMessages;
    if (messageSet.contains(message)) {
      return;
    }
    // Deduping uses only the message text, so a later call with the same text but a different
    // throwable is dropped.
    Log.w("LOTTIE", message, throwable);
    messageSet.add(message);
  }
}
