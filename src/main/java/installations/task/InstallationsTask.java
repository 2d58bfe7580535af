/*
 * Runs work chosen by taskType: types 0 and 1 both just call b(), and any other type runs an
 * update cycle. The cycle reads an entry under the class-wide lock m and derives a new entry
 * through g() or c() depending on its status. It writes the new entry back under m, notifies FID
 * listeners if field b changed, and caches a registered b in j. It then reports through h() or
 * i().
 */
package installations.task;

import common.ActionQueue;

import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.internal.FidListener;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.PersistedInstallationEntry;

import java.io.IOException;
import java.util.HashSet;

public final class InstallationsTask implements Runnable {
   public final int taskType;
   public final FirebaseInstallations installations;

   public InstallationsTask(FirebaseInstallations installations, int taskType) {
      super();
      this.taskType = taskType;
      this.installations = installations;
   }

   public final void run() {
      switch(this.taskType) {
         case 0:
            this.installations.b();
            return;
         case 1:
            this.installations.b();
            return;
         default:
            FirebaseInstallations installations = this.installations;
            Object lock = FirebaseInstallations.m;
            PersistedInstallationEntry entry;
            // Read and later write both hold the static lock m, while the update between them runs
            // unlocked. Each ActionQueue obtained is released in finally, even when the call
            // throws.
            synchronized(lock) {
               FirebaseApp app = installations.a;
               app.a();
               ActionQueue queue = ActionQueue.obtain(app.a);

               try {
                  entry = installations.c.c();
               } finally {
                  if(queue != null) {
                     queue.release();
                  }
               }
            }

            PersistedInstallationEntry updatedEntry;
            try {
               // REGISTER_ERROR and UNREGISTERED entries go to g(). Any other status must first
               // pass d.a(entry); if that returns false, the task ends without writing or
               // reporting.
               if(entry.f() != PersistedInstallation.RegistrationStatus.REGISTER_ERROR
                     && entry.f() != PersistedInstallation.RegistrationStatus.UNREGISTERED) {
                  if(!installations.d.a(entry)) {
                     return;
                  }
                  updatedEntry = installations.c(entry);
               } else {
                  updatedEntry = installations.g(entry);
               }
            } catch (FirebaseInstallationsException e) {
               // A failed update is reported through h(), and nothing is written back.
               installations.h(e);
               return;
            }

            synchronized(lock) {
               FirebaseApp app = installations.a;
               app.a();
               ActionQueue queue = ActionQueue.obtain(app.a);

               try {
                  installations.c.b(updatedEntry);
               } finally {
                  if(queue != null) {
                     queue.release();
                  }
               }
            }

            synchronized(installations) {
               // Listeners fire only if at least one is registered and field b differs between the
               // old and new entry. TextUtils.equals treats two nulls as equal, so no change is
               // seen there.
               if(installations.k.size() != 0
                     && !TextUtils.equals(((com.google.firebase.installations.local.b_2) entry).b,
                     ((com.google.firebase.installations.local.b_2) updatedEntry).b)) {
                  for(FidListener listener : (HashSet<FidListener>) installations.k) {
                     listener.a();
                  }
               }
            }

            if(updatedEntry.f() == PersistedInstallation.RegistrationStatus.REGISTERED) {
               String fid = ((com.google.firebase.installations.local.b_2) updatedEntry).b;
               synchronized(installations) {
                  installations.j = fid;
               }
            }

            // REGISTER_ERROR becomes a BAD_CONFIG failure, and NOT_GENERATED or ATTEMPT_MIGRATION
            // becomes an IOException. Every other status is passed to i().
            if(updatedEntry.f() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR) {
               installations.h(new FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG));
            } else if(updatedEntry.f() != PersistedInstallation.RegistrationStatus.NOT_GENERATED
                  && updatedEntry.f() != PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION) {
               installations.i(updatedEntry);
            } else {
               installations.h(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
            }
            return;
      }
   }
}
