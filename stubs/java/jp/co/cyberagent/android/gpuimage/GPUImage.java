// Stand-in for the GPUImage library class jp.co.cyberagent.android.gpuimage.GPUImage (the served
// build needs OpenGL ES 2 and blocks on a GL thread the host never runs). A plain stand-in
// renderer: it keeps the image and the chosen filter, shows the image as the preview view's
// background, and hands back a copy of the image unchanged as the "filtered" bitmap.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;

public class GPUImage {
    private final Context context;
    private GLSurfaceView surfaceView;
    private Bitmap image;
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
        this.context = context;
    }

    /** The view only shows the image; no renderer is installed, so its GL callbacks are detached. */
    public void setGLSurfaceView(GLSurfaceView view) {
        surfaceView = view;
        // Without a renderer GLSurfaceView's own surface callbacks would fail; it draws nothing.
        view.getHolder().removeCallback(view);
        showPreview();
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        showPreview();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void requestRender() {
        showPreview();
    }

    /** A mutable copy of the set image (the filter is not applied), or null when there is none. */
    public Bitmap getBitmapWithFilterApplied() {
        Bitmap src = image;
        if (src == null || src.isRecycled()) {
            return null;
        }
        return src.copy(src.getConfig() != null ? src.getConfig() : Bitmap.Config.ARGB_8888, true);
    }

    @SuppressWarnings("deprecation")
    private void showPreview() {
        if (surfaceView != null && image != null && !image.isRecycled()) {
            final GLSurfaceView view = surfaceView;
            final BitmapDrawable drawable = new BitmapDrawable(context.getResources(), image);
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setBackgroundDrawable(drawable);
                }
            });
        }
    }
}
