/*
 * Tells setFragmentInFrame whether a fragment change goes on the back stack.
 */
package br.org.norbevio.Fragments;

public enum EnumFragmentOptions {
        ADD_TO_BACKSTACK,
        NOT_ADD_TO_BACKSTACK
}
