// Stand-in for a camera library's read-only config.
package androidx.camera.core.impl;

import app.camera.platform.OptionFilter;

import java.util.Set;

public interface Config {
    OptionPriority getOptionPriority(Option option);

    /**
     * Takes only a filter, unlike CameraX, which also takes an id prefix.
     */
    void findOptions(OptionFilter filter);

    Set getPriorities(Option option);

    Object retrieveOption(Option option, Object defaultValue);

    Object retrieveOption(Option option);

    boolean containsOption(Option option);

    Set listOptions();

    Object retrieveOptionWithPriority(Option option, OptionPriority priority);
}
