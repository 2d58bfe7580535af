/*
 * Loads the initial database on a background thread from the first context passed, then signals
 * completion on the shared async init task on the main thread.
 */
package com.lanlaza.nexeditorsdk;

import android.content.Context;
import android.os.AsyncTask;

import com.dorvinia.module.nextask.task.Task;

public final class InitDbTaskA extends AsyncTask<Context, Void, Void> {
	public InitDbTaskA() {
	}

	@Override
	public final Void doInBackground(Context... context) {
		nexApplicationConfig.loadInitDB(context[0], null);
		return null;
	}

	@Override
	public final void onPostExecute(Void result) {
		nexApplicationConfig.s_asyncInitDBTask.signalEvent(Task.Event.COMPLETE);
	}
}
