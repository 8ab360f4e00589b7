/*
 * Declares the package's C2D_MESSAGE permission name as a constant.
 */
package br.org.norbevio;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "br.org.norbevio.permission.C2D_MESSAGE";
    }
}
