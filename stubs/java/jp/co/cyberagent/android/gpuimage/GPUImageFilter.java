// Stand-in for the GPUImage library class jp.co.cyberagent.android.gpuimage.GPUImageFilter (the
// served build renders through OpenGL ES, which the host lacks). A plain filter object: the
// stand-in renderer keeps it but draws nothing with it.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {

    public GPUImageFilter() {
    }
}
