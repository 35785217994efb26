/*
 * Static helpers for files on disk and for path strings: copying, checking a book's file name,
 * unpacking a zip, removing a folder tree and rewriting a path for Cygwin. Each method stands
 * alone and keeps no state.
 */
package Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {

	public static void copyFile(File source, File target) throws IOException {
		// Overwrites a target that already exists; if the target's parent folder is missing, the
		// copy fails.
		Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * The name alone: letters and digits, then .xml, .txt or .zip.
	 */
	public static boolean isFilenameAllowed(String filename) {
		// matches needs the whole name to fit, so only one dot is allowed: a.b.xml and
		// DTB-0001.xml are refused, while DTB00001.xml passes.
		return filename != null && filename.matches("[a-zA-Z0-9]+\\.(xml|txt|zip)");
	}

	/**
	 * Unpacks the zip into the folder, keeping the zip's folders.
	 */
	public static void unzip(File zip, File targetDir) throws IOException {
		Path target = targetDir.toPath();
		try (ZipFile zipFile = new ZipFile(zip)) {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				// Entry names may hold nested paths, so resolve places sub/x.txt inside the
				// target's sub folder.
				Path out = target.resolve(entry.getName());
				if (entry.isDirectory()) {
					Files.createDirectories(out);
				} else {
					// The parents are made here as well, because a file entry can come before its
					// folder's entry, or without one.
					Files.createDirectories(out.getParent());
					try (InputStream in = zipFile.getInputStream(entry)) {
						Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		}
	}

	/**
	 * Deletes the folder and all in it.
	 */
	public static void deleteAllFilesFromDirectory(File dir) throws IOException {
		if (!dir.exists()) {
			return;
		}
		try (Stream<Path> paths = Files.walk(dir.toPath())) {
			// In reverse order every child comes before its folder, so each folder is already
			// empty when it is deleted.
			for (Path p : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
				Files.delete(p);
			}
		}
	}

	public static String createLinuxFilePath(String folder, String filename) {
		return folder + "/" + filename;
	}

	public static String getPathFromFile(File file) {
		return file == null ? null : file.getAbsolutePath();
	}

	/**
	 * C:\a\b gives /cygdrive/c/a/b; other paths keep their form with / separators.
	 */
	public static String convertPathCygwin(File file) {
		String path = file.getPath().replace('\\', '/');
		if (path.matches("[A-Za-z]:/.*")) {
			// substring(2) drops the drive letter and colon but keeps the slash, so D:/x becomes
			// /cygdrive/d/x.
			path = "/cygdrive/" + Character.toLowerCase(path.charAt(0)) + path.substring(2);
		}
		return path;
	}

}
