/*
 * Lets protobuf resolve a wire number to its LogSeverity constant, giving null for unknown
 * numbers.
 */
package app.logseverity;

import com.google.logging.type.LogSeverity;
import com.google.protobuf.Internal;

public final class LogSeverityLiteMap implements Internal.EnumLiteMap {

  @Override
  public final Internal.EnumLite findValueByNumber(final int number) {
    return LogSeverity.forNumber(number);
  }
}
