/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.syvavex.blendpics;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.syvavex.blendpics.permission.C2D_MESSAGE";
    }
}
