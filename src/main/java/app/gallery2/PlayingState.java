/*
 * Single shared instance marking the video player's playing state.
 */
package app.gallery2;

public final class PlayingState extends PlayerState {
   public static final PlayingState INSTANCE = new PlayingState();
}
