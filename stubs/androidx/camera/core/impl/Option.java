// Stand-in for a camera library's config option.
package androidx.camera.core.impl;

public final class Option {
    public final String id;

    public Option(String id) {
        this.id = id;
    }
}
