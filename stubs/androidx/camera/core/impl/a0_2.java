// Stand-in for a camera library's config that wraps another.
package androidx.camera.core.impl;

public interface a0_2 extends E_2 {
    E_2 K();
}
