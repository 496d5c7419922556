// Stand-in for libpag's PAGFile (org.libpag): a .pag animation loaded from a file or the assets.
// It keeps the file's bytes; decoding and drawing them (libpag's native renderer) is not rebuilt.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class PAGFile extends PAGComposition {
    private final byte[] bytes;

    private PAGFile(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The file at {@code path}, or null when it is missing or empty. */
    public static PAGFile Load(String path) {
        try {
            byte[] data = Files.readAllBytes(new File(path).toPath());
            return data.length == 0 ? null : new PAGFile(data);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The asset {@code name}, or null when the assets lack it. */
    public static PAGFile Load(AssetManager manager, String name) {
        try (InputStream in = manager.open(name)) {
            byte[] data = in.readAllBytes();
            return data.length == 0 ? null : new PAGFile(data);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

}
