/*
 * Packs, unpacks and lists zip archives with the java.util.zip streams. UnZipFolder and ZipFolder
 * both move bytes through the shared copy loop. ZipFolder walks a folder tree recursively through
 * add, which builds each entry name from its parent's name. UnZipFolder checks each entry's
 * resolved path before writing it. Every stream is closed by try-with-resources, including when an
 * exception is thrown partway.
 */
package net.wt.gate.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Zip archives: unpack, list and pack folders.
 */
public class ZipUtils {

    /**
     * Unpacks the archive into outPath (created when missing).
     */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        // The trailing separator makes the prefix test match whole folder names: with output
        // "/data/out", a target "/data/outside/x" fails the test, while "/data/out/x" passes.
        File outDir = new File(outPathString);
        String outCanonical = outDir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFileString))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // An entry whose name resolves outside the output folder, such as "../x", ends the
                // unpack with an IOException, and entries read before it stay written.
                if (!target.getCanonicalPath().startsWith(outCanonical)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    // Parent folders are made here because an archive need not list folder entries
                    // before the files inside them.
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        // copy reads until the stream reports the end of the current entry, not
                        // the end of the archive, so the loop then moves on to the next entry.
                        copy(in, out);
                    }
                }
            }
        }
    }

    /**
     * @return the entries of the archive as files named by the entry names, folders and/or files
     */
    public static List<File> GetFileList(String zipFileString, boolean bContainFolder, boolean bContainFile) throws Exception {
        List<File> files = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipFileString)) {
            java.util.Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Folders are kept only when bContainFolder is set, and files only when
                // bContainFile is set. The File objects hold the raw, relative entry names and are
                // not resolved against any folder.
                if (entry.isDirectory() ? bContainFolder : bContainFile) {
                    files.add(new File(entry.getName()));
                }
            }
        }
        return files;
    }

    /**
     * Packs the file or folder srcPath into the archive zipPath.
     */
    public static void ZipFolder(String srcFileString, String zipFileString) throws Exception {
        File src = new File(srcFileString);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFileString))) {
            // The empty prefix makes src's own name the top entry: packing folder b that holds
            // c.txt gives the entries "b/" and "b/c.txt".
            add(out, "", src);
        }
    }

    private static void add(ZipOutputStream out, String prefix, File file) throws IOException {
        String name = prefix + file.getName();
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            // listFiles gives null when the folder cannot be read, and then only its folder entry
            // is written.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, name + "/", child);
                }
            }
        } else {
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            out.closeEntry();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
