/*
 * Defines the app's folders under the external storage root: a camera folder for captured photos
 * and a compress folder for shrunken copies. It creates both on demand.
 */
package com.dravedex.utils;

import android.os.Environment;

import java.io.File;

public class DirUtils {
	/**
	 * SD卡跟路径
	 */
	public static final String DIR_PATH_ROOT = Environment.getExternalStorageDirectory()
            .getPath() + "/ScanHelper";
	/**
	 * 拍照目录
	 */
	public static final String DIR_PATH_CAMERA = DIR_PATH_ROOT + File.separator
            + "camera";
	/**
	 * 图片压缩目录
	 */
	public static final String DIR_PATH_COMPRESS = DIR_PATH_ROOT
			+ File.separator + "compress";

	/**
	 * 重新创建所有目录
	 */
	public static void createAllDir() {
		createDir(DIR_PATH_CAMERA);
		createDir(DIR_PATH_COMPRESS);
	}

	/**
	 * 创建指定目录，如果目录不存在的话
	 * 
	 * @param dirPath
	 *            目录路径
	 */
	private static void createDir(String dirPath) {
		File dir = new File(dirPath);
		// mkdirs also creates the ScanHelper parent, so createAllDir needs no separate step for
		// the root.
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

}
