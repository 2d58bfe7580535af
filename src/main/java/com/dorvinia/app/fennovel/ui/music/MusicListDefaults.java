/*
 * Holds one static MusicMediaPlayer, DEFAULT_LIST, created once when the class initializes.
 */
package com.dorvinia.app.fennovel.ui.music;

public abstract class MusicListDefaults {
    public static final MusicMediaPlayer DEFAULT_LIST = new MusicMediaPlayer();
}
