// Stand-in for a camera library's option priority; an earlier constant is stronger.
package androidx.camera.core.impl;

public enum OptionPriority {
    REQUIRED, OPTIONAL
}
