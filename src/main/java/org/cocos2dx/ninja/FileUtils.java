/*
 * Moves a file into a folder and computes a file's MD5 digest as hex. The two static helpers share
 * no state, and each reports failure through its return value: false from the move, "" from the
 * digest.
 */
package org.cocos2dx.ninja;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

	/**
	 * Moves a file into a folder under its own name, making the folder and replacing a file that
	 * is already there.
	 */
	public static boolean reNameFile(Context context, String fileName, String dirName) {
		File file = new File(fileName);
		File dir = new File(dirName);
		// The result is not checked. A folder that already exists also gives false, and a folder
		// that could not be made shows up as renameTo returning false below.
		dir.mkdirs();
		File target = new File(dir, file.getName());
		// Deleting first means replacing the file does not depend on whether renameTo overwrites
		// on this platform. If the old file can not be removed, the move is not tried.
		if (target.exists() && !target.delete()) {
			Log.d("FileUtils", "can not replace " + target);
			return false;
		}
		// renameTo is a single rename, not a copy. It returns false when the file and the folder
		// are on different file systems.
		return file.renameTo(target);
	}

	/** The MD5 digest of a file as lower-case hex, or "" when the file can not be read. */
	public static String getFileMD5(File file) {
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) > 0) {
				digest.update(buffer, 0, count);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				// Masking gives an int from 0 to 255, so every byte prints as exactly two digits;
				// for example, byte -16 becomes "f0". A digest is therefore always 32 characters.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (IOException | NoSuchAlgorithmException e) {
			e.printStackTrace();
			// "" can never be a real digest, so callers can test for it.
			return "";
		}
	}
}
