package lifecycle;

import androidx.lifecycle.LifecycleEntry;

import java.util.ArrayList;

/**
 * Plain mutable holder; both fields start null and carry no checks.
 */
public final class LifecycleHolder {
    public ArrayList items;

    public LifecycleEntry entry;
}
