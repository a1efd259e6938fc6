// Stand-in for GPUImage's OpenGL view: shows the picture unfiltered and keeps the filter it was given.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GPUImageView extends ImageView {
    private Bitmap image;
    private GPUImageFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public GPUImageFilter getFilter() {
        return filter;
    }

    public void requestRender() {
        invalidate();
    }

    // What the view shows, at its size; the picture itself while the view has no size yet.
    public Bitmap capture() throws InterruptedException {
        if (getWidth() == 0 || getHeight() == 0) {
            return image.copy(Bitmap.Config.ARGB_8888, true);
        }
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // This draws the unfiltered picture, while the library's capture returns the filtered
        // OpenGL frame.
        draw(new Canvas(result));
        return result;
    }
}
