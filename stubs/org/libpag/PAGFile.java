// Stand-in for libpag's PAGFile (org.libpag): a .pag animation loaded from a file or the assets.
// Decoding and drawing it (libpag's native renderer) is not rebuilt; each loop lasts one second.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile {
    private PAGFile() {
    }

    /** The file at {@code path}, or null when it is missing or empty. */
    public static PAGFile Load(String path) {
        return new File(path).length() > 0 ? new PAGFile() : null;
    }

    /** The asset {@code name}, or null when the assets lack it or it is empty. */
    public static PAGFile Load(AssetManager manager, String name) {
        try (InputStream in = manager.open(name)) {
            return in.read() < 0 ? null : new PAGFile();
        } catch (IOException e) {
            return null;
        }
    }

    /** Length of one loop in microseconds. */
    long duration() {
        // Fixed at one second here; libpag reads the length from the file.
        return 1_000_000L;
    }
}
