// Stands in for ContextCompat's static lock, which SnapDrawingView reads only to initialise ContextCompat first.
package resources;

public final class ResourceHolder {
    public static final Object lock = new Object();

    private ResourceHolder() {
    }
}
