/*
 * Adapts the video view model to the trim screen's TrimProjectInterface. Trim setters route into
 * applyTrim, position getters read seekProgress, and duration getters read the editor and its
 * engine project. The thumbnail callback supplies the second readiness flag and calls
 * checkEngineReady, or raises errorEvent on failure.
 */
package com.dorvinia.app.fennovel.ui.video.main

import beat.sync.app.core.common.ui.trim.view.TrimProjectInterface
import com.dorvinia.app.fennovel.ui.main.viewmodel.MainActivityOpenViewModel.State
import com.lanlaza.nexeditorsdk.nexClip

class VideoMainProjectInterface(val viewModel: VideoMainActivityViewModel) : TrimProjectInterface {
    override fun setTrimStart(time: Int) {
        // Trim Seek Time
        viewModel.applyTrim(time, -1)
    }

    /**
     * A null duration is reported as 0.
     */
    override fun getProjectDuration() = viewModel.editor.projectDuration ?: 0

    override fun resetState() {
        // Move a stopped project back to idle
        if (viewModel.state is State.Stopped) {
            viewModel.setState(State.Idle)
        }
    }

    override fun getPlayPosition() = viewModel.seekProgress.get() ?: 0

    /**
     * This getter builds a new lambda on each access.
     */
    override val onThumbnailCompleted: (Boolean) -> Unit
        get() = { ready ->
            if (ready) {
                viewModel.run {
                    thumbnailReady = true
                    checkEngineReady()
                }
            } else {
                viewModel.errorEvent.i(true)
            }
        }

    /**
     * For example, a start trim of 2000 and a trimmed duration of 8000 give a trim end of 10000.
     */
    override fun getTrimEnd(): Int = viewModel.editor.startTrimTime + viewModel.run { getTrimmedDuration() }

    override fun getSeekPosition() = viewModel.seekProgress.get() ?: 0

    override fun setTrim(start: Int, end: Int) {
        // Trim Project with In/out Point
        viewModel.applyTrim(start, end)
    }

    override fun getTrimmedDuration(): Int {
        val editor = viewModel.editor

        val videoClip = editor.engine?.project?.lastPrimaryClip?.videoClipEdit
        // The first clip is looked up only when the last primary clip's edit exists.
        val videoClip0 = videoClip?.let { editor.engine?.project?.getClip(0, true)?.videoClipEdit }

        // With a start trim of 1000 and an end trim of 9000 this is 8000; if either edit is
        // missing it falls back to the project's total time, and to 0 when the engine or project
        // is null.
        return (if (videoClip != null && videoClip0 != null)
            videoClip.endTrimTime - videoClip0.startTrimTime
        else editor.engine?.project?.totalTime) ?: 0
    }

    override fun getTrimStart() = viewModel.editor.startTrimTime

    override fun getClip(): nexClip? = viewModel.clip

    override fun seekTo(time: Int) {
        // Times at or past the project duration are clamped, so 35000 with a 30000 duration seeks
        // to 30000.
        val p = if (time >= getProjectDuration()) getProjectDuration() else time

        viewModel.editor.seekTo(p)
        viewModel.seekProgress.set(p)
    }

    override fun getClipDuration() = viewModel.editor.clipDuration

    override fun resetTrim() {
        val editor = viewModel.editor
        // The project is set on the engine again, its timeline is rebuilt, and the engine is
        // updated before the trim is reset to the whole clip, 0 to clipDuration.
        editor.engine?.setProject(editor.project)
        editor.project.updateTimeLine()
        editor.engine?.updateProject()
        editor.setTrim2(0, editor.clipDuration)
    }

}
