/*
 * Holds one helper that opens a Uri through the ContentResolver and decodes the whole image, with
 * no downsampling.
 */
package com.telmelia.dw.cutphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * 图片工具
 */
public class BitmapUtil {
	// 读取uri指向的图片，失败返回null
	public static Bitmap decodeUri(Context context, Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// Closing in finally releases the stream even when decoding throws.
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
