// Stands in for jp.co.cyberagent.android.gpuimage.GPUImageFilter (GPUImage 1.x), which no registry
// serves under that name: the served GPUImage 2.1.0 filter (jp.co.cyberagent.android.gpuimage.filter).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter {

    public GPUImageFilter() {
        super();
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
