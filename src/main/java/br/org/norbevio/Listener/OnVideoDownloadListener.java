/*
 * Callback that receives the list of Video models once they are available.
 */
package br.org.norbevio.Listener;

import io.swagger.client.model.Video;

import java.util.List;

public interface OnVideoDownloadListener {
    void setVideos(List<Video> mVideos);
}
