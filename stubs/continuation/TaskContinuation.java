// Stand-in for Play Services' task continuation wrapper (not served): runs the job it wraps.
package continuation;

public final class TaskContinuation implements Runnable {
    private final Object job;
    private final int kind;

    public TaskContinuation(Object job, int kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (job instanceof Runnable) ((Runnable) job).run();
    }
}
