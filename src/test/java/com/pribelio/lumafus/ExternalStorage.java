/*
 * A Robolectric shadow for Environment. On first use it creates one temporary directory and
 * returns it as the external storage root for every later call in the JVM, with public directories
 * resolved beneath it. Tests call clear before each case to delete PictureVideoMaker and
 * everything in it. They call folder to build a subfolder holding empty files, so the app sees
 * exactly the files a test names.
 */
package com.pribelio.lumafus;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * External storage as a device has it: one root for the whole run (the app keeps its paths in
 * static fields), and public directories below that root, neither made on a look-up.
 */
@Implements(Environment.class)
public class ExternalStorage extends ShadowEnvironment {
    private static File root;

    @Implementation
    protected static File getExternalStorageDirectory() {
        if (root == null) {
            try {
                // Only the first call creates a directory; every later call returns this same
                // root.
                root = Files.createTempDirectory("external").toFile();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return root;
    }

    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        return new File(getExternalStorageDirectory(), type);
    }

    /** Deletes the PictureVideoMaker folder, so that each test starts with none. */
    public static void clear() throws IOException {
        File top = new File(getExternalStorageDirectory(), "PictureVideoMaker");
        if (top.exists()) {
            try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(top.toPath())) {
                // Reverse order of the walked paths puts children before their parents, so each
                // directory is already empty when its turn to be deleted comes.
                paths.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            }
        }
    }

    /** Makes the folder below PictureVideoMaker, with empty files of the given names. */
    public static File folder(String path, String... names) throws IOException {
        File folder = new File(getExternalStorageDirectory(), "PictureVideoMaker/" + path);
        folder.mkdirs();
        for (String name : names) {
            new File(folder, name).createNewFile();
        }
        return folder;
    }
}
