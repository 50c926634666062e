/*
 * Provides one shared quirk set that holds a single session quirk.
 */
package quirks;

import settings.QuirkSet;

public final class DeviceQuirks {
    public static final QuirkSet ALL = new QuirkSet(new SessionQuirk());
}
