/*
 * Mutable record of one timeline clip: its media, timing, placement, appearance and the values
 * written into the project entry. Each construction takes a random UUID and the next value of the
 * static nextId. The getters and setters read and write the same public fields, so either route
 * changes the same state.
 */
package com.dorvinia.genproject;

import android.graphics.Rect;

import java.util.UUID;

public final class ClipInfo {
    // Sequence counter shared with BackgroundMusicInfo.
    public static int nextId = 0;
    public final UUID uniqueId;
    public final int sequenceId;

    public int track;
    public int layer;
    public String path;
    public String name = "";

    public int startMs;
    public int durationMs;
    /**
     * Defaults to 4500 no matter what durationMs holds.
     */
    public int displayDurationMs = 4500;
    public int trimStartMs;

    public int offsetX, offsetY;
    public int width, height;

    public int opacityPercent = 100;
    /**
     * The rects are final and start empty at the origin, so callers change them in place rather
     * than replacing them.
     */
    public final Rect cropRect = new Rect(0, 0, 0, 0);
    public final Rect previewRect = new Rect(0, 0, 0, 0);
    public boolean flipped;
    public boolean muted;
    public boolean locked;

    /**
     * Starts at Integer.MAX_VALUE, so every int end is at most this until it is set.
     */
    public int maxEndLimit = Integer.MAX_VALUE;

    /**
     * Null until a transition is assigned.
     */
    public TransitionItemBuilder transition;

    // What KMProjectManager writes of a clip into the project entry.
    public int trimEnd;
    public boolean hasVideo;
    public int rotation;
    public int rotatedRight;
    public int rotatedBottom;
    public int volume;
    public final Rect startRect = new Rect(0, 0, 0, 0);
    public final Rect endRect = new Rect(0, 0, 0, 0);
    public String effectId;
    public int effectMode;
    public int effectStart;
    public int effectEnd;
    public boolean isLast;

    public UUID getUuid() { return uniqueId; }
    public int getEngineClipId() { return sequenceId; }
    public String getMediaPath() { return path; }
    public void setMediaPath(String mediaPath) { path = mediaPath; }
    public int getDuration() { return durationMs; }
    public void setDuration(int duration) { durationMs = duration; }
    public int getTrimStart() { return trimStartMs; }
    public void setTrimStart(int trimStart) { trimStartMs = trimStart; }
    public boolean getMute() { return muted; }
    public void setMute(boolean mute) { muted = mute; }

    public ClipInfo() {
        uniqueId = UUID.randomUUID();
        sequenceId = nextId++;
    }
}
