/*
 * Tells protobuf whether a wire number names a LogSeverity constant, by checking that forNumber
 * does not return null.
 */
package app.logseverity;

import com.google.logging.type.LogSeverity;
import com.google.protobuf.Internal;

public final class LogSeverityVerifier implements Internal.EnumVerifier {
  public static final LogSeverityVerifier INSTANCE = new LogSeverityVerifier();

  @Override
  public final boolean isInRange(final int number) {
    return LogSeverity.forNumber(number) != null;
  }
}
