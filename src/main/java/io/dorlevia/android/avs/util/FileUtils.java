package io.dorlevia.android.avs.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File utility methods
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Write data to an mp3 file in the cache directory
     *
     * @param context Context
     * @param data    Data to write to the file
     * @return Reference to the written file
     * @throws IOException
     */
    public static File writeToCache(Context context, byte[] data) throws IOException {
        // The file name is the current time in milliseconds, so two writes within the same
        // millisecond target the same file and the later one overwrites the earlier.
        File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".mp3");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(data);
        }

        return file;
    }

    /**
     * Deletes a file or directory, recursively
     *
     * @param fileOrDirectory the file or directory to delete
     * @return true if the file or directory and all child files are deleted, false otherwise if
     * there was a problem deleting a file/directory
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        boolean result = true;
        if (fileOrDirectory.isDirectory()) {
            for (String fileName : fileOrDirectory.list()) {
                boolean fileDelete = deleteRecursive(new File(fileOrDirectory, fileName));
                if (!fileDelete) {
                    result = false;
                    // Stops at the first child that cannot be deleted, leaving the remaining
                    // children in place.
                    break;
                }
            }
        }
        // A directory is only deleted once all its children were; a plain file goes straight to
        // delete().
        result = result && fileOrDirectory.delete();
        return result;
    }
}
