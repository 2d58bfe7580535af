/*
 * Holds reload flags for a timeline, and both start true. updateTimeLine marks the list for
 * reload, and also the clip times unless the extent changed. setEffectLoad returns true only when
 * the load value actually changes.
 */
package com.lanlaza.nexeditorsdk;

public abstract class TimelineBase  {

    protected boolean mNeedLoadList;
    protected boolean mClipTimeUpdated;
    protected int mEffectLoad2Engine;


    public TimelineBase() {
        this.mNeedLoadList= true;
        this.mClipTimeUpdated = true;
    }

    public boolean setEffectLoad(int load) {
        if (this.mEffectLoad2Engine == load)
            return false;

        this.mEffectLoad2Engine = load;

        return true;
    }

    public void updateTimeLine(boolean extentChanged)
    {
        mNeedLoadList = true;

        if (!extentChanged) {
            mClipTimeUpdated = true;
        }
    }

}
