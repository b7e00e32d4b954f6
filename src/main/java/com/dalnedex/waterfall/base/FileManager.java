package com.dalnedex.waterfall.base;

import java.io.File;

/**
 * Gives the app's storage folders, each named after its storage type.
 */
public class FileManager {

	private static FileManager instance;

	public static synchronized FileManager getInstance() {
		if (instance == null) {
			instance = new FileManager();
		}
		return instance;
	}

	/**
	 * The folder named after the type under parentPath, made when missing.
	 */
	public File getDirectory(String parentPath, StorageType type) {
		// The folder is named by the enum constant, so renaming a constant points to a different
		// folder.
		File directory = new File(parentPath, type.name());
		if (!directory.exists()) {
			// The mkdirs result is not checked, so if it fails the returned folder does not exist.
			directory.mkdirs();
		}
		return directory;
	}
}
