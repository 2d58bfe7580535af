// Stand-in for the editor SDK's beat detection result NexAudioFeatureResultInfo (not in the tree).
package com.dorvinia.module.nexeditormodule.nexvideoeditor;

public class NexAudioFeatureResultInfo {
    public int bpm;
    public int[] beatPositions = new int[0];

    public NexAudioFeatureResultInfo() {
    }
}
