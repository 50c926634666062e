// Stand-in for a camera library's config that wraps another.
package androidx.camera.core.impl;

public interface ReadableConfig extends Config {
    Config getConfig();
}
