/*
 * Single shared instance marking the video player's error state.
 */
package app.gallery2;

public final class ErrorState extends PlayerState {
   public static final ErrorState INSTANCE = new ErrorState();
}
