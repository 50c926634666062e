/*
 * Wraps the given operation in a PlatformDelegate created at construction.
 */
package fragments;

import app.camera.platform.PlatformDelegate;

public final class AnimationEffect {
    public final PlatformDelegate info;

    public AnimationEffect(Operation operation) {
        info = new PlatformDelegate(operation);
    }
}
