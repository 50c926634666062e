package app.camera.platform;

import androidx.camera.core.impl.c_2;

/** Returning false ends the search. */
public interface OptionFilter {
    boolean onOption(c_2 option);
}
