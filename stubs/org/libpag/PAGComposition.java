// Stand-in for libpag's PAGComposition (org.libpag): what a PAGView plays. libpag's renderer and
// its native code are not rebuilt; see PAGView.
package org.libpag;

public class PAGComposition {
    /** Length of one loop in microseconds. */
    public long duration() {
        return 1_000_000L;
    }
}
