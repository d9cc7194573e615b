/*
 * Writes a stream to a file, and unpacks a zip on the shared cached pool from ThreadPools. unzip
 * hands the work to unzipNow, which reads entries through a CountingInputStream so progress can be
 * worked out from compressed bytes read, then makes one onStateChanged call. Every listener call
 * runs on the background thread, not the main thread.
 */
package com.alroto.textstickertool.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Copying a stream to a file, and unpacking a zip with java.util.zip.
 */
public class ZipUtils {

    /**
     * One of these two values reaches onStateChanged for each unzip call.
     */
    public static final int STATE_FINISHED = 2;
    public static final int STATE_FAILED = 3;

    public interface UnzipListener {
        /** Percent of the zip read so far, on the unpacking thread. */
        void onProgress(int progress);

        /** STATE_FINISHED or STATE_FAILED, on the unpacking thread. */
        void onStateChanged(int state);
    }

    /**
     * Both streams are closed on exit, including the caller's input; an existing file at destPath
     * is overwritten, and a failure leaves a partly written file.
     */
    public static void copyStreamToFile(String destPath, InputStream in) throws IOException {
        try (InputStream input = in; OutputStream out = new FileOutputStream(destPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Unpacks zip into destDir on a background thread and reports progress and the end to
     * listener. The password is not used: java.util.zip reads no encrypted entries. charset
     * names the entry-name encoding (null for UTF-8); deleteZip removes the zip once unpacked.
     */
    public static void unzip(final File zip, final String destDir, String password, final String charset,
                             final boolean deleteZip, final UnzipListener listener) {
        ThreadPools.runOnCachedPool(new Runnable() {
            @Override
            public void run() {
                // Any IOException or RuntimeException from unpacking turns this into STATE_FAILED;
                // entries written before the error stay on disk.
                int state = STATE_FINISHED;
                try {
                    unzipNow(zip, new File(destDir), charset, listener);
                    // The zip is deleted only after a full unpack, and a failed delete is only
                    // logged, so the state stays finished.
                    if (deleteZip && !zip.delete()) {
                        Logger.log("ZipUtils", "cannot delete " + zip);
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                    state = STATE_FAILED;
                }
                // A null listener is allowed; the work still runs.
                if (listener != null) {
                    listener.onStateChanged(state);
                }
            }
        });
    }

    private static void unzipNow(File zip, File dest, String charset, UnzipListener listener) throws IOException {
        // At least 1 so the percentage never divides by zero, since length() is 0 for an empty or
        // missing file.
        long total = Math.max(1, zip.length());
        // The trailing separator stops a sibling folder passing the prefix check: with dest
        // /a/out, a path /a/outside/x does not start with /a/out/.
        String destPath = dest.getCanonicalPath() + File.separator;
        // The counter sits under the BufferedInputStream, so it counts bytes pulled from the file
        // in buffer-sized chunks and progress can run ahead of the inflated data.
        CountingInputStream counter = new CountingInputStream(new FileInputStream(zip));
        // An unknown charset name throws a RuntimeException here, which unzip reports as
        // STATE_FAILED.
        Charset names = charset == null ? Charset.forName("UTF-8") : Charset.forName(charset);
        int lastProgress = -1;
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(counter), names)) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dest, entry.getName());
                // An entry must not leave the destination ("../" names).
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    // Throwing stops the whole unpack rather than skipping the entry.
                    throw new IOException("Entry outside the destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    mkdirs(file);
                } else {
                    // The parent is made here because a file entry can come before, or without,
                    // the entry for its folder.
                    mkdirs(file.getParentFile());
                    try (OutputStream out = new FileOutputStream(file)) {
                        int n;
                        // read returns -1 at the end of the current entry, not of the zip.
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
                // With total 1000 and 450 bytes counted this gives 45; the cap keeps it at most
                // 100.
                int progress = (int) Math.min(100, counter.count * 100 / total);
                // Reported only on change, so there are at most 101 progress calls.
                if (listener != null && progress != lastProgress) {
                    lastProgress = progress;
                    listener.onProgress(progress);
                }
            }
        }
        // Makes sure the listener ends at 100, for example when the last entry left progress at 99
        // or the zip had no entries.
        if (listener != null && lastProgress != 100) {
            listener.onProgress(100);
        }
    }

    private static void mkdirs(File dir) throws IOException {
        // Also fails when the path exists as a plain file.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
    }

    /** Counts the compressed bytes read, for the progress. */
    private static class CountingInputStream extends java.io.FilterInputStream {
        /**
         * A plain long, read and written only on the unpacking thread.
         */
        long count;

        CountingInputStream(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b != -1) {
                count++;
            }
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            // Only positive counts are added, because -1 marks the end of the stream.
            if (n > 0) {
                count += n;
            }
            return n;
        }
    }
}
