package com.dalnedex.waterfall.base;

/**
 * Where stored images live: the cache folder or the frame image folder.
 */
public enum StorageType {
	/**
	 * Storage type : Cache
	 */
	Cache,
	/**
	 * Storage type : frame images
	 */
	FrameImages;
}
