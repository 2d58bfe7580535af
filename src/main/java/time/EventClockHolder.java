/*
 * Keeps one shared TimeModule_EventClockFactory instance, created when the class is initialized.
 */
package time;

import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

public abstract class EventClockHolder {
    public static final TimeModule_EventClockFactory eventClock = new TimeModule_EventClockFactory();
}
