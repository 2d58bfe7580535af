/*
 * Plain mutable holder for beat template settings with no behaviour; callers fill and read its
 * fields directly.
 */
package com.lanlaza.nexeditorsdk;

import java.util.ArrayList;

/**
 * Beat Template Parameter
 */
public final class BeatTemplateParams {
    public nexBeatTemplateManager.MyMusicTempo tempo;
    public boolean tempoChanged;
    public ArrayList beatList;
    public int beatCount;
    public boolean useFennoVel;
}
