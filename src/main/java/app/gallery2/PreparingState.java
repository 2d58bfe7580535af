/*
 * Single shared instance marking the video player's preparing state.
 */
package app.gallery2;

public final class PreparingState extends PlayerState {
   public static final PreparingState INSTANCE = new PreparingState();
}
