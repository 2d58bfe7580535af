/*
 * Runs face detection for one clip on an AsyncTask. In the background, the task for index 0 first
 * waits on the editor's face thread, then takes a detector for the path from the shared cache,
 * creating and caching one if none is there. On the main thread it removes itself from the
 * engine's worker list, reads the face rectangle and hands it to the engine with the index shifted
 * up by one.
 */
package com.lanlaza.nexeditorsdk;

import android.graphics.RectF;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.internal.ads.Ga;
import facedetect.FaceDetector;

public final class FaceDetectTask extends AsyncTask <String, Void, FaceDetector> {
	public final nexEngine engine;
	public final int index;
	public final nexClip clip;
	public final int faceMode;

	public FaceDetectTask(nexEngine engine, int index, nexClip clip, int faceMode) {
		this.engine = engine;
		this.index = index;
		this.clip = clip;
		this.faceMode = faceMode;
	}

	@Override
	public final FaceDetector doInBackground(String... params) {
		FaceDetector localFaceDetect = null;
		// params[0] is both the detector source and the cache key, so an execute call with no
		// argument throws.
		Ga.t(new StringBuilder("Face Detection async thread start ="), params[0], "nexEngine");

		if (index == 0) {
			engine.mVideoEditor.waitFaceThread();
		}

		// reuse a cached detector for this path if one exists
		localFaceDetect = (FaceDetector) FaceDetector.cache.get(params[0]);
		if(localFaceDetect == null) {
			localFaceDetect = new FaceDetector(engine.getAppContext(), params[0]);
			FaceDetector.cache.put(params[0], localFaceDetect);
		}
		return localFaceDetect;
	}

	@Override
	public final void onCancelled() {
		Log.d("nexEngine", "Face Detection was cancelled");
	}

	@Override
	public final void onPostExecute(FaceDetector localFaceDetect) {
		engine.async_facedetect_worker_list_.remove(this);
		Log.d("nexEngine","Face Detection worker list size:"+engine.async_facedetect_worker_list_.size());
		RectF new_rt = new RectF();
		localFaceDetect.getFaceRect(new_rt);
		engine.updateFaceInfo2Clip(clip, index + 1, new_rt, faceMode);
		Log.d("nexEngine", "Face Detection aync thread end =" + clip.getPath());
	}
}
