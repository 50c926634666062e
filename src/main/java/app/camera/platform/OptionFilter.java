package app.camera.platform;

import androidx.camera.core.impl.Option;

/** Returning false ends the search. */
public interface OptionFilter {
    boolean onOption(Option option);
}
