/*
 * Single shared instance marking the video player's paused state.
 */
package app.gallery2;

public final class PausedState extends PlayerState {
   public static final PausedState INSTANCE = new PausedState();
}
