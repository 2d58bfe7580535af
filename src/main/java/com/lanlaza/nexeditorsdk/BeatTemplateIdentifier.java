/*
 * Value key for beat templates: two instances are equal when audio ID, beat type and aspect ratio
 * all match, and hashCode mixes the same three fields so it stays consistent with equals.
 */
package com.lanlaza.nexeditorsdk;

import java.util.Objects;

/**
 * Beat template identifier
 * <p>
 * model을 구분하기 위한 클래스
 */
public final class BeatTemplateIdentifier {
    final private String audioID;
    final private String beatType;
    final private float aspectRatio;

    public BeatTemplateIdentifier(String audioID, String beatType, float aspectRatio) {
        this.audioID = audioID;
        this.beatType = beatType;
        this.aspectRatio = aspectRatio;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && obj.getClass() == this.getClass()) {
            BeatTemplateIdentifier id = (BeatTemplateIdentifier)obj;
            // Both strings are dereferenced, so audioID and beatType must be non-null; aspect
            // ratios must match exactly as floats.
            return id.audioID.equals(this.audioID) && id.beatType.equals(this.beatType) && id.aspectRatio == this.aspectRatio;
        } else {
            return false;
        }
    }

    public int hashCode() {
        return Objects.hash(new Object[]{this.beatType, this.audioID, this.aspectRatio});
    }
}
