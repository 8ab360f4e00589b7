package br.org.norbevio.Listener;

public interface OnYoutubeMessageListener {
    void changeVideoUrl(String newUrl);
    /**
     * date is a boxed Long, so implementations may receive null.
     */
    void setVideoInformation(  String title,
                               String pastor,
                               String description,
                               Long date);
}
