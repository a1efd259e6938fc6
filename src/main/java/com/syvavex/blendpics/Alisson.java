/*
 * Holds a helper that turns a 0 to 100 slider value into the vignette start of a GPUImage filter.
 */
package com.syvavex.blendpics;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

public class Alisson {

    /**
     * Maps a 0..100 percentage onto the wrapped filter's setting.
     */
    public static class FilterAdjuster {
        private final GPUImageFilter filter;

        public FilterAdjuster(GPUImageFilter filter) {
            this.filter = filter;
        }

        public void adjust(int percentage) {
            // Only a vignette filter changes; any other filter ignores the call. For example, 40
            // becomes a start of 0.4.
            if (filter instanceof GPUImageVignetteFilter) {
                ((GPUImageVignetteFilter) filter).setVignetteStart(percentage / 100f);
            }
        }
    }
}
