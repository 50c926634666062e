// Stand-in for a camera library's read-only config.
package androidx.camera.core.impl;

import app.camera.platform.OptionFilter;

import java.util.Set;

public interface E_2 {
    D_2 Q(c_2 option);

    void p(OptionFilter filter);

    Set z(c_2 option);

    Object R(c_2 option, Object defaultValue);

    Object c(c_2 option);

    boolean k(c_2 option);

    Set i();

    Object x(c_2 option, D_2 priority);
}
