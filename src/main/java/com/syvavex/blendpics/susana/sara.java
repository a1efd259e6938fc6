/*
 * Pairs a Path with a Paint in two public fields set by the constructor.
 */
package com.syvavex.blendpics.susana;

import android.graphics.Paint;
import android.graphics.Path;

public class sara {
    public Path path;
    public Paint p;

    public sara(Path path, Paint p) {
        this.path = path;
        this.p = p;
    }

}
