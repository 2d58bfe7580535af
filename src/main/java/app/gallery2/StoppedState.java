/*
 * Single shared instance marking the video player's stopped state.
 */
package app.gallery2;

public final class StoppedState extends PlayerState {
   public static final StoppedState INSTANCE = new StoppedState();
}
