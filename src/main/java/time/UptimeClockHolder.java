/*
 * Keeps one shared TimeModule_UptimeClockFactory instance, created when the class is initialized.
 */
package time;

import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

public abstract class UptimeClockHolder {
    public static final TimeModule_UptimeClockFactory uptimeClock = new TimeModule_UptimeClockFactory();
}
