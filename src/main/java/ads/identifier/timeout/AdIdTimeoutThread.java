/*
 * Starts itself on construction and waits up to timeoutMillis on a one-count latch. If the wait
 * times out or is interrupted, it calls c() on the client and sets finished, but only if the
 * client is still reachable. A countDown on the latch before the deadline ends the thread with no
 * call.
 */
package ads.identifier.timeout;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AdIdTimeoutThread extends Thread
{
   /**
    * Held weakly so this waiting thread does not keep the client alive. A collected client means
    * c() is skipped and finished stays false.
    */
   public final WeakReference clientRef;
   public boolean finished;
   public final CountDownLatch latch;
   public final long timeoutMillis;
   
   public AdIdTimeoutThread(AdvertisingIdClient client, long timeoutMillis) {
      this.clientRef = new WeakReference(client);
      this.timeoutMillis = timeoutMillis;
      this.latch = new CountDownLatch(1);
      this.finished = false;
      this.start();
   }

   public final void run() {
      Reference clientRef = this.clientRef;

      boolean released;
      try {
         released = this.latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
      } catch (InterruptedException e) {
         AdvertisingIdClient client = (AdvertisingIdClient)clientRef.get();
         if (client != null) {
            client.c();
            finished = true;
         }

         return;
      }

      if (!released) {
         AdvertisingIdClient client = (AdvertisingIdClient)clientRef.get();
         if (client != null) {
            client.c();
            finished = true;
         }
      }

   }
}
