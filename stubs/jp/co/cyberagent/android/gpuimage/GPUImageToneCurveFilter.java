// Stand-in for GPUImage's tone-curve filter: keeps the curve file's bytes, applies nothing.
package jp.co.cyberagent.android.gpuimage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Only keeps the curve file's raw bytes; the library's filter parses them into colour curves.
 */
public class GPUImageToneCurveFilter extends GPUImageFilter {
    private byte[] curveData;

    public void setFromCurveFileInputStream(InputStream input) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            input.close();
            curveData = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public byte[] getCurveData() {
        return curveData;
    }
}
