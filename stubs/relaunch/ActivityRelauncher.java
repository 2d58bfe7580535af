// Stand-in for core's ActivityRecreator reflection (package-private in the served core): the Activity token and
// main-thread fields and the main handler; the ActivityThread relaunch and stop methods are not looked up here, so
// they stay null and the caller falls back to recreate().
package relaunch;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRelauncher {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Field tokenField = field("mToken");
    public static final Field mainThreadField = field("mMainThread");
    public static final Method relaunchMethod = null;
    public static final Method performStopThreeArgs = null;
    public static final Method performStopTwoArgs = null;

    private ActivityRelauncher() {
    }

    private static Field field(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }
}
