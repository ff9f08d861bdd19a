/*
 * Captures photos with the system camera and shrinks large ones for upload. goTakePhoto builds a
 * timestamped path in the camera folder, hands it to the camera app and returns it at once.
 * compressPhoto on that path decodes a subsampled bitmap near 720x1280, then re-encodes it as JPEG
 * at falling quality until it fits 240 KB, writing the copy to the compress folder. Both folders
 * come from DirUtils and must exist for the files to be written.
 */
package com.dravedex.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoUtils {
	// 拍照请求码
	public static final int REQUEST_CODE_TAKEPHOTO = 1234;

	private final static int PHOTO_STANDARD_WIDTH = 720; // 图片宽度压缩标准
	private final static int PHOTO_STANDARD_HEIGHT = 1280; // 图片高度压缩标准
	private final static int PHOTO_FILE_MAX_SIZE = 240 * 1024; // 上传图片文件大小限制

	/**
	 * 拍照片
	 * 
	 * @return 照片的绝对路径
	 */
	public static String goTakePhoto(Activity activity) {
		// 定义文件保存路径
		String photoPath = DirUtils.DIR_PATH_CAMERA + File.separator
                + CommonUtils.getDateTime("yyyyMMddHHmmss") + ".jpg";
		// The timestamp has one-second resolution, so two photos taken within the same second get
		// the same path.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 定义Uri并将其作为拍照activity的输出extra值
		Uri imageUri = Uri.fromFile(new File(photoPath));
		// The camera app writes the full image to this file URI instead of returning a thumbnail.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		intent.putExtra(MediaStore.EXTRA_SCREEN_ORIENTATION, false);
		activity.startActivityForResult(intent, REQUEST_CODE_TAKEPHOTO);
		// Returned immediately after launching; the file is only written later by the camera
		// activity.
		return photoPath;
	}

	/**
	 * 压缩照片
	 * 
	 * @param photoPath
	 *            照片路径
	 */
	public static String compressPhoto(String photoPath) {
		// Returns the path of the compressed copy, or null when the file is 240 KB or less, is
		// missing or undecodable, or the copy came out empty or could not be written.
		File srcPhoto = new File(photoPath);
		// 文件大小超过限制才进行压缩
		if (srcPhoto.length() > PHOTO_FILE_MAX_SIZE) {
			// 根据路径生成原始照片
			Bitmap srcBit = compressImageFromFile(photoPath);
			if (srcBit == null) {
				return null;
			}
			// 创建存放压缩文件文件
			File destImg = new File(DirUtils.DIR_PATH_COMPRESS, System.currentTimeMillis() + ".jpg");
			try {
				// A failure here is only logged and the write is still attempted; the size check
				// below decides the result.
				destImg.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// 存放压缩后的 Bitmap
			compressBmpToFile(srcBit, destImg);
			if (destImg.exists() && destImg.length() > 0) {
				return destImg.getAbsolutePath();
			}
		}
		return null;
	}

	/**
	 * 图片尺寸压缩，根据路径获取图片并按比例缩小返回bitmap
	 * 
	 * srcPath 原始图片地址
	 */
	private static Bitmap compressImageFromFile(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		newOpts.inJustDecodeBounds = true;// 只读边,不读内容
		// With inJustDecodeBounds set, this call only fills outWidth and outHeight; for an
		// unreadable file they stay -1, the sample size clamps to 1 and the later decode returns
		// null.
		BitmapFactory.decodeFile(srcPath, newOpts);

		int srcWidth = newOpts.outWidth;// 原始图片的宽
		int srcHeight = newOpts.outHeight;// 原始图片的高

		// 交换宽高
		if (srcWidth > srcHeight) {
			// The XOR swap puts the shorter side in srcWidth, so a landscape photo is measured
			// against the portrait 720x1280 target.
			srcWidth = srcWidth ^ srcHeight;
			srcHeight = srcWidth ^ srcHeight;
			srcWidth = srcWidth ^ srcHeight;
		}
		newOpts.inJustDecodeBounds = false;
		int inSampleSize = 1;

		// Ratios are scaled by 10000 to keep integer precision before dividing back; for example,
		// 3000x4000 gives 41666 and 31250, the minimum is 31250, and the sample size is 3.
		int inSampleSize1 = srcWidth * 10000 / PHOTO_STANDARD_WIDTH;
		int inSampleSize2 = srcHeight * 10000 / PHOTO_STANDARD_HEIGHT;
		inSampleSize = Math.min(inSampleSize1, inSampleSize2) / 10000;

		// Images at or below the target, such as 720x1280 or smaller, decode at full size.
		if (inSampleSize < 1) {
			inSampleSize = 1;
		}
		newOpts.inSampleSize = inSampleSize;

		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		} catch (OutOfMemoryError e) {
			// On running out of memory, the decode is retried once at twice the sample size; a
			// second failure propagates to the caller.
			newOpts.inSampleSize = inSampleSize * 2;
			bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
		}
		return bitmap;// 压缩好比例大小后再进行质量压缩
	}

	/**
	 * 图片质量压缩，将Bitmap写到文件并且压缩
	 * 
	 * @param bmp
	 *            压缩前的bitmap
	 * @param file
	 *            压缩后的文件
	 */
	private static void compressBmpToFile(Bitmap bmp, File file) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 90;
		// Each pass re-encodes the original bitmap from scratch rather than the previous output,
		// so quality losses do not stack.
		bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);
		// 循环判断如果压缩后的图片是否大于指定大小,大于继续压缩
		while (baos.toByteArray().length > PHOTO_FILE_MAX_SIZE) {
			baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
			options -= 10;// 图片质量每次减少10
			bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);// 将压缩后的图片保存到baos中
		}
		try (FileOutputStream fos = new FileOutputStream(file)) {// 将压缩后的图片保存到文件中
			fos.write(baos.toByteArray());
			fos.flush();
		} catch (IOException e) {
			// A failed write deletes the partial file, so compressPhoto then finds it missing and
			// returns null.
			file.delete();
		}
	}

}
