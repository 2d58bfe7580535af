/*
 * Names each new thread from a fixed prefix and a per-factory sequence number.
 */
package ads.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdThreadFactory implements ThreadFactory {
    public final AtomicInteger threadCounter;
    public final String prefix;

    public AdThreadFactory(String adThreadName) {
        this.prefix = adThreadName;
        this.threadCounter = new AtomicInteger(1);
    }

    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement is atomic, so concurrent calls get distinct numbers starting at 1:
        // prefix "x" yields "AdWorker(x) #1", then "AdWorker(x) #2".
        int workerNumber = this.threadCounter.getAndIncrement();
        String name = "AdWorker(" + this.prefix + ") #" + workerNumber;
        return new Thread(r, name);
    }
}
