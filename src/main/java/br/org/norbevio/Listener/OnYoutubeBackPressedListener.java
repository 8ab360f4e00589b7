/*
 * Lets back-button handling ask whether the player is full screen, and restore its normal size.
 */
package br.org.norbevio.Listener;

public interface OnYoutubeBackPressedListener {
    void resetScreenNormalSize();
    boolean isFullScreenActive();
}
