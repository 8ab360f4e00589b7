/*
 * Asks for videos, or for a refreshed list, delivered to the given listener.
 */
package br.org.norbevio.Listener;

public interface OnRequestVideos {
    void requestVideos(OnVideoDownloadListener videoDownloadListener);
    void refreshVideoList(OnVideoDownloadListener videoDownloadListener);
}
