/*
 * Callbacks through which PhotoIntentHelper.handleResult gets the picker, starts the crop screen
 * and reports a cropped, compressed, cancelled or failed image.
 */
package com.telmelia.dw.cutphoto;

import android.content.Intent;
import android.net.Uri;

/**
 * 裁剪结果回调
 */
public interface CropResultListener {
	PhotoPicker getPhotoPicker();

	void onImageCropped(Uri uri);

	void onImageCompressed(Uri uri);

	void onCropCancelled();

	void onCropFailed(String message);

	void startIntentForResult(Intent intent, int requestCode);
}
