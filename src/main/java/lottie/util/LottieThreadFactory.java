/*
 * Creates non-daemon, maximum-priority threads named lottie-N-thread-M, where N numbers the
 * factory instance and M numbers each thread from that factory.
 */
package lottie.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class LottieThreadFactory implements ThreadFactory {
  /**
   * Static so that each factory gets its own pool number: the first factory created uses 1, the
   * second 2.
   */
  public static final AtomicInteger poolNumber = new AtomicInteger(1);

  public final ThreadGroup group;
  public final AtomicInteger threadNumber = new AtomicInteger(1);
  public final String namePrefix;

  public LottieThreadFactory() {
    SecurityManager s = System.getSecurityManager();
    // Uses the security manager's thread group when one is installed, otherwise the group of the
    // thread creating the factory.
    group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
    namePrefix = "lottie-" + poolNumber.getAndIncrement() + "-thread-";
  }

  @Override
  public final Thread newThread(Runnable r) {
    String threadName = namePrefix + threadNumber.getAndIncrement();
    Thread t = new Thread(group, r, threadName, 0);
    t.setDaemon(false);
    t.setPriority(Thread.MAX_PRIORITY);
    return t;
  }
}
