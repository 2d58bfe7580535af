/*
 * Receives either a failure or an updated installation entry; implementations return true when
 * they act on it.
 */
package installations.task;

import com.google.firebase.installations.local.PersistedInstallationEntry;

public interface InstallationStateHandler {
   boolean handleFailure(Exception exception);

   boolean handleEntry(PersistedInstallationEntry entry);
}
