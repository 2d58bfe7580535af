/*
 * Empty interface with no methods, so it can be used only as a type.
 */
package com.dorvinia.app.fennovel.ui.music;

public interface MusicListCallback {
}
