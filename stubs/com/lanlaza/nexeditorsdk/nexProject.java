// Stand-in for the editor SDK's nexProject (not in the tree): the clips of a project in order with
// their trims, the background music, volume and fades, and the total time they add up to.
package com.lanlaza.nexeditorsdk;

import java.util.ArrayList;
import java.util.List;

public class nexProject {
    private final ArrayList<nexClip> mPrimaryItems = new ArrayList<>();
    private nexClip mBackgroundMusic;
    private int mProjectVolume = 100;
    private int mAudioFadeInTime = 200;
    private int mAudioFadeOutTime = 5000;
    private int mTotalTime;

    public nexProject() {
    }

    /** A copy holding copies of the clips, so editing one project leaves the other as it was. */
    public static nexProject clone(nexProject src) {
        nexProject project = new nexProject();
        for (nexClip clip : src.mPrimaryItems) {
            project.mPrimaryItems.add(clip.copy());
        }
        project.mBackgroundMusic = src.mBackgroundMusic;
        project.mProjectVolume = src.mProjectVolume;
        project.mAudioFadeInTime = src.mAudioFadeInTime;
        project.mAudioFadeOutTime = src.mAudioFadeOutTime;
        project.updateTimeLine();
        return project;
    }

    public void add(nexClip clip) {
        mPrimaryItems.add(clip);
        updateTimeLine();
    }

    public void add(int index, boolean primary, nexClip clip) {
        mPrimaryItems.add(Math.max(0, Math.min(index, mPrimaryItems.size())), clip);
        updateTimeLine();
    }

    public void remove(nexClip clip) {
        mPrimaryItems.remove(clip);
        updateTimeLine();
    }

    public void allClear(boolean primary) {
        mPrimaryItems.clear();
        updateTimeLine();
    }

    public int getTotalClipCount(boolean primary) {
        return mPrimaryItems.size();
    }

    public nexClip getClip(int index, boolean primary) {
        return index >= 0 && index < mPrimaryItems.size() ? mPrimaryItems.get(index) : null;
    }

    public nexClip getLastPrimaryClip() {
        return mPrimaryItems.isEmpty() ? null : mPrimaryItems.get(mPrimaryItems.size() - 1);
    }

    public List<nexClip> getPrimaryItems() {
        return mPrimaryItems;
    }

    /** Start time of the clip at index on the timeline. */
    public int getClipStartTime(int index) {
        int start = 0;
        for (int i = 0; i < index && i < mPrimaryItems.size(); i++) {
            start += mPrimaryItems.get(i).getProjectDuration();
        }
        return start;
    }

    /** Recomputes the total time from the clips' display times and trims. */
    public void updateTimeLine() {
        mTotalTime = getClipStartTime(mPrimaryItems.size());
    }

    public void updateProject() {
        updateTimeLine();
    }

    public int getTotalTime() {
        return mTotalTime;
    }

    public nexClip getBackgroundMusic() {
        return mBackgroundMusic;
    }

    public void setBackgroundMusic(nexClip music) {
        mBackgroundMusic = music;
    }

    public void setProjectVolume(int volume) { mProjectVolume = volume; }
    public void setProjectAudioFadeInTime(int time) { mAudioFadeInTime = time; }
    public int getProjectAudioFadeInTime() { return mAudioFadeInTime; }
    public void setProjectAudioFadeOutTime(int time) { mAudioFadeOutTime = time; }
    public int getProjectAudioFadeOutTime() { return mAudioFadeOutTime; }
}
