/*
 * File helpers: writeBytes overwrites a file and reports success, deleteFile removes one path, and
 * delete removes a tree depth first.
 */
package com.torrizo.safebox.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtil {
	public static boolean writeBytes(String path, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(path);
			out.write(data);
			out.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	// Deletes one file
	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}

	// Deletes a file or a directory with all it holds
	public static void delete(String path) {
		// listFiles gives null for a plain or missing file, so only directories recurse; children
		// go first because a non-empty directory cannot be deleted.
		File[] children = new File(path).listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child.getAbsolutePath());
			}
		}
		new File(path).delete();
	}
}
