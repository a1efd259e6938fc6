// Stand-in for GPUImage's vignette filter: keeps the start value, applies nothing.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

/**
 * Keeps only the start value; the library's filter also uses centre, colour and end.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {
    private float vignetteStart;

    public GPUImageVignetteFilter(PointF vignetteCenter, float[] vignetteColor, float vignetteStart, float vignetteEnd) {
        this.vignetteStart = vignetteStart;
    }

    public void setVignetteStart(float vignetteStart) {
        this.vignetteStart = vignetteStart;
    }

    public float getVignetteStart() {
        return vignetteStart;
    }
}
