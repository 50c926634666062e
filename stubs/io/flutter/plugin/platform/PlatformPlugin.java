// Stand-in for the platform plugin: applies a system UI visibility mask to its activity.
package io.flutter.plugin.platform;

import android.app.Activity;

import embedding.PluginDelegate;

public final class PlatformPlugin {
    public final Activity activity;
    public final PluginDelegate delegate;
    public int systemUiVisibility;

    public PlatformPlugin(Activity activity, PluginDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public void updateSystemUiOverlays() {
        activity.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
    }
}
