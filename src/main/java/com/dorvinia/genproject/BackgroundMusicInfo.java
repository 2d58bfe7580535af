/*
 * Mutable record of one background music track in a project. Each instance gets a random UUID and
 * a sequence id drawn from ClipInfo's shared counter at construction.
 */
package com.dorvinia.genproject;

import java.util.UUID;

public final class BackgroundMusicInfo {
    public final UUID uniqueId;
    public final int sequenceId;

    public boolean enabled;
    /**
     * path, label and source start as empty strings, while title, mediaPath and clipPath start
     * null.
     */
    public String path = "";
    public String label = "";
    public String source = "";
    public int startMs;
    public int durationMs;
    public int trimStart;
    public int trimEnd;
    public int volume;

    // What KMProjectManager writes of the music into the project entry.
    public int mode;
    public String title;
    public String mediaPath;
    public String clipPath;
    public int audioDuration;
    public int relativeEnd;
    public boolean isLocal;

    public UUID getUuid() { return uniqueId; }
    public int getEngineClipId() { return sequenceId; }

    public BackgroundMusicInfo() {
        uniqueId = UUID.randomUUID();
        // Numbered from the same counter as ClipInfo.
        sequenceId = ClipInfo.nextId++;
    }
}
