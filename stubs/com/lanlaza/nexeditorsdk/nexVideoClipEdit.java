// Stand-in for the editor SDK's nexVideoClipEdit (not in the tree): the trim and pitch settings of a
// clip, kept as data.
package com.lanlaza.nexeditorsdk;

public class nexVideoClipEdit {
    private final nexClip mClip;
    private int mStartTrim;
    private int mEndTrim;
    private int mKeepPitch = 1;

    nexVideoClipEdit(nexClip clip) {
        mClip = clip;
        mEndTrim = clip.getTotalTime();
    }

    public int getStartTrimTime() { return mStartTrim; }

    public int getEndTrimTime() { return mEndTrim; }

    /** Both ends are kept inside the clip; an end before the start is ignored. */
    public void setTrim(int start, int end) {
        int total = mClip.getTotalTime();
        int s = Math.max(0, Math.min(start, total));
        int e = Math.max(0, Math.min(end, total));
        if (e <= s) return;
        mStartTrim = s;
        mEndTrim = e;
    }

    public int getDuration() { return mEndTrim - mStartTrim; }

    public void setKeepPitch(int keepPitch) { mKeepPitch = keepPitch; }

}
