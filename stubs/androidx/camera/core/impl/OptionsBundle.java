// Stand-in for a camera library's config store: option -> (priority -> value).
package androidx.camera.core.impl;

import app.camera.platform.OptionFilter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class OptionsBundle implements Config {
    /**
     * Keeps insertion order, unlike CameraX, which sorts options by id; listOptions and
     * findOptions visit them in put order.
     */
    private final Map<Option, TreeMap<OptionPriority, Object>> options = new LinkedHashMap<>();

    public void put(Option option, OptionPriority priority, Object value) {
        options.computeIfAbsent(option, o -> new TreeMap<>()).put(priority, value);
    }

    private TreeMap<OptionPriority, Object> values(Option option) {
        TreeMap<OptionPriority, Object> values = options.get(option);
        if (values == null) {
            throw new IllegalArgumentException(option.id);
        }
        return values;
    }

    @Override
    public OptionPriority getOptionPriority(Option option) {
        return values(option).firstKey();
    }

    @Override
    public void findOptions(OptionFilter filter) {
        for (Option option : options.keySet()) {
            if (!filter.onOption(option)) {
                return;
            }
        }
    }

    @Override
    public Set getPriorities(Option option) {
        return values(option).keySet();
    }

    @Override
    public Object retrieveOption(Option option, Object defaultValue) {
        return containsOption(option) ? retrieveOption(option) : defaultValue;
    }

    @Override
    public Object retrieveOption(Option option) {
        return values(option).firstEntry().getValue();
    }

    @Override
    public boolean containsOption(Option option) {
        return options.containsKey(option);
    }

    @Override
    public Set listOptions() {
        // Returns the live key set, unlike CameraX, which returns an unmodifiable view.
        return options.keySet();
    }

    @Override
    public Object retrieveOptionWithPriority(Option option, OptionPriority priority) {
        TreeMap<OptionPriority, Object> values = values(option);
        if (!values.containsKey(priority)) {
            throw new IllegalArgumentException(option.id + " at " + priority);
        }
        return values.get(priority);
    }
}
