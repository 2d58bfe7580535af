// Stand-in for WorkManager's WorkDatabase (WorkManager is not served): only the type is used.
package androidx.work.impl;

public abstract class WorkDatabase {
}
