// Stand-in for a camera library's config store: option -> (priority -> value).
package androidx.camera.core.impl;

import app.camera.platform.OptionFilter;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class OptionsBundle implements E_2 {
    private final Map<c_2, TreeMap<D_2, Object>> options = new LinkedHashMap<>();

    public void put(c_2 option, D_2 priority, Object value) {
        options.computeIfAbsent(option, o -> new TreeMap<>()).put(priority, value);
    }

    private TreeMap<D_2, Object> values(c_2 option) {
        TreeMap<D_2, Object> values = options.get(option);
        if (values == null) {
            throw new IllegalArgumentException(option.id);
        }
        return values;
    }

    @Override
    public D_2 Q(c_2 option) {
        return values(option).firstKey();
    }

    @Override
    public void p(OptionFilter filter) {
        for (c_2 option : options.keySet()) {
            if (!filter.onOption(option)) {
                return;
            }
        }
    }

    @Override
    public Set z(c_2 option) {
        return values(option).keySet();
    }

    @Override
    public Object R(c_2 option, Object defaultValue) {
        return k(option) ? c(option) : defaultValue;
    }

    @Override
    public Object c(c_2 option) {
        return values(option).firstEntry().getValue();
    }

    @Override
    public boolean k(c_2 option) {
        return options.containsKey(option);
    }

    @Override
    public Set i() {
        return options.keySet();
    }

    @Override
    public Object x(c_2 option, D_2 priority) {
        TreeMap<D_2, Object> values = values(option);
        if (!values.containsKey(priority)) {
            throw new IllegalArgumentException(option.id + " at " + priority);
        }
        return values.get(priority);
    }
}
