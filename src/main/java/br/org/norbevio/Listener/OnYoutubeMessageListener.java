package br.org.norbevio.Listener;

public interface OnYoutubeMessageListener {
    void changeVideoUrl(String newUrl);
    /**
     * publishedDate is a boxed Long, so implementations may receive null.
     */
    void setVideoInformation(  String canal,
                               String channelTitle,
                               String title,
                               Long publishedDate);
}
