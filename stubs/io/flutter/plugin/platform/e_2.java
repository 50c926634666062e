// Stand-in for the platform plugin: applies a system UI visibility mask to its activity.
package io.flutter.plugin.platform;

import android.app.Activity;

import embedding.PluginDelegate;

public final class e_2 {
    public final Activity a;
    public final PluginDelegate c;
    public int e;

    public e_2(Activity a, PluginDelegate c) {
        this.a = a;
        this.c = c;
    }

    public void c() {
        a.getWindow().getDecorView().setSystemUiVisibility(e);
    }
}
