/*
 * Holds one photo pick's three output file URIs: the camera shot, the crop result and the
 * compressed copy. They live in the external cache directory, or in the internal cache when
 * getExternalCacheDir returns null. refresh gives all three fresh names, and delete removes them.
 */
package com.telmelia.dw.cutphoto;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * 选图参数：拍照与裁剪的输出文件
 * enable: crop the picture before handing it on; compress: hand on a smaller copy.
 */
public class PhotoPicker {
	public boolean enable = true;
	public boolean compress = false;
	Uri cameraUri;
	Uri cropUri;
	Uri compressUri;
	final Context context;
	private final File dir;

	public PhotoPicker(Context context) {
		this.context = context;
		File external = context.getExternalCacheDir();
		dir = external != null ? external : context.getCacheDir();
		refresh();
	}

	// 每次选图前换新的输出文件
	public void refresh() {
		long now = System.currentTimeMillis();
		cameraUri = Uri.fromFile(new File(dir, "camera_" + now + ".jpg"));
		cropUri = Uri.fromFile(new File(dir, "crop_" + now + ".jpg"));
		compressUri = Uri.fromFile(new File(dir, "compress_" + now + ".jpg"));
	}

	void delete() {
		for (Uri uri : new Uri[] { cameraUri, cropUri, compressUri }) {
			new File(uri.getPath()).delete();
		}
	}
}
