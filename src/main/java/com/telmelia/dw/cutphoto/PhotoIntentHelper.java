/*
 * Builds the camera and album intents and turns their results into listener callbacks.
 * handleResult maps a camera or album result to a source Uri. It then either sends that Uri to the
 * system crop screen, whose result comes back as REQUEST_CROP, or passes it straight to deliver,
 * which can re-encode it as JPEG before reporting it. The build methods keep their picker in a
 * static field for release.
 */
package com.telmelia.dw.cutphoto;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileOutputStream;

/**
 * 拍照、相册选图与裁剪
 * Follows MineFragment's request codes: camera 127, album 128; the crop comes back as 129. Results
 * with other request codes are not its own and are ignored.
 */
public class PhotoIntentHelper {
	public static final int REQUEST_CAMERA = 127;
	public static final int REQUEST_ALBUM = 128;
	public static final int REQUEST_CROP = 129;

	private static PhotoPicker current;

	public static Intent buildCameraIntent(PhotoPicker picker) {
		current = picker;
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, picker.cameraUri);
		return intent;
	}

	public static Intent buildAlbumIntent(PhotoPicker picker) {
		current = picker;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		return intent;
	}

	public static void handleResult(CropResultListener listener, int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM && requestCode != REQUEST_CROP) {
			return;
		}
		// Any non-OK result, including backing out of the crop screen, is reported as a cancel.
		if (resultCode != Activity.RESULT_OK) {
			listener.onCropCancelled();
			return;
		}
		PhotoPicker picker = listener.getPhotoPicker();
		if (requestCode == REQUEST_CROP) {
			deliver(listener, picker, picker.cropUri);
			return;
		}
		// The camera writes to cameraUri through EXTRA_OUTPUT, so its result Intent is not read;
		// the album's chosen Uri comes from data.
		Uri source = requestCode == REQUEST_CAMERA ? picker.cameraUri : (data == null ? null : data.getData());
		if (source == null) {
			listener.onCropFailed("未选择图片");
		} else if (!picker.enable) {
			deliver(listener, picker, source);
		} else {
			Intent crop = new Intent("com.android.camera.action.CROP");
			crop.setDataAndType(source, "image/*");
			crop.putExtra("crop", "true");
			crop.putExtra("aspectX", 1);
			crop.putExtra("aspectY", 1);
			crop.putExtra("outputX", 300);
			crop.putExtra("outputY", 300);
			// With return-data false, the crop screen writes the 300x300 image to cropUri instead
			// of returning a bitmap, and the REQUEST_CROP branch reads it from there.
			crop.putExtra("return-data", false);
			crop.putExtra(MediaStore.EXTRA_OUTPUT, picker.cropUri);
			listener.startIntentForResult(crop, REQUEST_CROP);
		}
	}

	private static void deliver(CropResultListener listener, PhotoPicker picker, Uri uri) {
		if (!picker.compress) {
			listener.onImageCropped(uri);
			return;
		}
		Bitmap bitmap = BitmapUtil.decodeUri(picker.context, uri);
		if (bitmap == null) {
			listener.onCropFailed("图片读取失败");
			return;
		}
		try {
			// Only the Uri's path is used, so compressUri must point at a local file.
			FileOutputStream out = new FileOutputStream(picker.compressUri.getPath());
			// JPEG quality is 60 out of 100, and the output file is overwritten on each call.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
			out.close();
			listener.onImageCompressed(picker.compressUri);
		} catch (Exception e) {
			listener.onCropFailed(e.getMessage());
		}
	}

	// 删除临时文件
	public static void release() {
		// Only the picker passed to the most recent build call is cleaned up.
		if (current != null) {
			current.delete();
			current = null;
		}
	}
}
