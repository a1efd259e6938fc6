// Stand-in for GPUImage's base filter: no shader, no maths.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
