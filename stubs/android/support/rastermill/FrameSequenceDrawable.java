// Stands in for android.support.rastermill.FrameSequenceDrawable (rastermill's animated-image
// drawable), which no registry serves: the hover ad asks for its picture as this type; ImageRequests
// loads the picture as a plain drawable instead.
package android.support.rastermill;

public final class FrameSequenceDrawable {
    private FrameSequenceDrawable() {
    }
}
