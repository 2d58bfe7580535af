/*
 * Applies a template to a project in the background and reports completion on the main thread.
 * doInBackground has the manager apply the template. AsyncTask then calls onPostExecute, which
 * runs the completion callback unless the manager's mCancel flag is set. It always clears the
 * shared static isApplyTemplate flag.
 */
package com.lanlaza.nexeditorsdk;

import android.os.AsyncTask;

import com.lanlaza.nexeditorsdk.exception.ExpiredTimeException;

/**
 * 템플릿 비동기 적용 작업.
 * doInBackground 에서 템플릿을 프로젝트에 적용하고,
 * onPostExecute 에서 취소되지 않았으면 onComplete Runnable 을 실행한 뒤 isApplyTemplate 을 해제한다.
 */
public final class ApplyTemplateTask extends AsyncTask<Void, Void, Void> {
    public final nexTemplateManager manager;
    public final nexProject project;
    public final String templateId;
    public final Runnable onComplete;
    public final boolean overwrite;

    public ApplyTemplateTask(nexTemplateManager manager, nexProject project, String templateId, boolean overwrite, Runnable onComplete) {
        this.manager = manager;
        this.project = project;
        this.templateId = templateId;
        this.onComplete = onComplete;
        this.overwrite = overwrite;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            // Face crop mode is fixed to NONE for this path.
            this.manager.internalApplyTemplateToProjectById(this.project, this.templateId, this.overwrite, nexEngine.nexUndetectedFaceCrop.NONE.getValue());
        } catch (ExpiredTimeException e) {
            // An expired-time failure is only logged, and onPostExecute still runs afterwards.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        if (!this.manager.mCancel && this.onComplete != null) {
            this.onComplete.run();
        }

        nexTemplateManager.isApplyTemplate = false;
    }
}
