/*
 * Asks the host to place a fragment in its frame with an animation option, or to pop one.
 */
package br.org.norbevio.Listener;

import android.support.v4.app.Fragment;

import br.org.norbevio.Fragments.EnumFragmentOptions;

public interface OnSetFragmentListener {
    public void setFragmentInFrame(final Fragment fragment,EnumFragmentOptions anim);
    public void popFragmentInFrame();
}
