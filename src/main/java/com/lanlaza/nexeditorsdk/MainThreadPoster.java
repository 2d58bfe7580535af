/*
 * Task listener that posts its runnable to the main looper for every event, of any type, so the
 * runnable runs later on the main thread.
 */
package com.lanlaza.nexeditorsdk;

import android.os.Handler;
import android.os.Looper;

import com.dorvinia.module.nextask.task.Task;

public final class MainThreadPoster implements Task.OnTaskEventListener {
	public MainThreadPoster(Runnable runnable) {
		this.runnable = runnable;
	}

	public final Runnable runnable;

	@Override
	public final void onTaskEvent(Task task, Task.Event event) {
		new Handler(Looper.getMainLooper()).post(this.runnable);
	}
}
