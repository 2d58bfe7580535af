/*
 * Empty abstract base type, extended by the stateless list kinds that each expose INSTANCE.
 */
package com.dorvinia.app.fennovel.ui.music;

public abstract class MusicListKind
{
}
