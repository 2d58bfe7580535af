/*
 * Completes a pending task once an entry reaches a settled registration status, passing entry.c()
 * to completionSource.d. Failures are never handled here; handleFailure always returns false.
 */
package installations.task;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

public final class RegistrationResultListener implements InstallationStateHandler {
   public final TaskCompletionSource completionSource;
   public RegistrationResultListener(TaskCompletionSource completionSource) {
      super();
      this.completionSource = completionSource;
   }

   @Override
   public final boolean handleFailure(Exception exception) {
      return false;
   }

   @Override
   public final boolean handleEntry(PersistedInstallationEntry entry) {
      // Any other status, such as NOT_GENERATED or ATTEMPT_MIGRATION, returns false and leaves the
      // task pending.
      if(entry.f() == PersistedInstallation.RegistrationStatus.UNREGISTERED
            || entry.f() == PersistedInstallation.RegistrationStatus.REGISTERED
            || entry.f() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
         this.completionSource.d(entry.c());
         return true;
      }

      return false;
   }
}
