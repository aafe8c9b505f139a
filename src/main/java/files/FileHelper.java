/*
 * Both methods recurse over a file tree. A directory is handled by calling the same method on each
 * of its entries, a plain file is handled directly, and failures surface as IOException.
 */
package files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies and deletes whole folders.
 */
public final class FileHelper {
    /** Copies a file, or a folder with everything inside it, to dst. */
    public static void copy(File src, File dst) throws IOException {
        if (src.isDirectory()) {
            // An existing target directory is reused, and files already in it with the same names
            // are overwritten by the copy.
            if (!dst.isDirectory() && !dst.mkdirs()) {
                throw new IOException("Cannot create " + dst);
            }
            // list returns null on an I/O error, in which case the target directory is left empty.
            String[] names = src.list();
            if (names != null) {
                for (String name : names) {
                    copy(new File(src, name), new File(dst, name));
                }
            }
            return;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** Deletes a file, or a folder with everything inside it. */
    public static void delete(File file) throws IOException {
        // listFiles gives null for a plain file, which ends the recursion. Children go first
        // because a directory that is not empty cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("Cannot delete " + file);
        }
    }
}
