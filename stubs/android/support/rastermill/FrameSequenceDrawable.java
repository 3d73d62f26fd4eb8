// Stand-in for the shrunk name of the rastermill animated-image drawable (FrameSequenceDrawable),
// which no registry serves: the hover ad asks for its picture as this type; ImageRequests loads the
// picture as a plain drawable instead.
package android.support.rastermill;

public final class ODJg {
    private ODJg() {
    }
}
