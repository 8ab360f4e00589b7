/*
 * Callback that hands over results as a raw List, so implementations must cast the elements
 * themselves.
 */
package br.org.norbevio.Listener;

import java.util.List;

public interface OnDownloadJsonListener {
    public void onDownloadJsonListener(List data);
}
