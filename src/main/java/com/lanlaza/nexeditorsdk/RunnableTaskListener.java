/*
 * Task listener that runs its runnable directly on the thread delivering the event, for any event
 * type.
 */
package com.lanlaza.nexeditorsdk;

import com.dorvinia.module.nextask.task.Task;

public final class RunnableTaskListener implements Task.OnTaskEventListener {
	public RunnableTaskListener(Runnable runnable) {
		this.runnable = runnable;
	}

	public final Runnable runnable;

	@Override
	public final void onTaskEvent(Task task, Task.Event event) {
		runnable.run();
	}
}
