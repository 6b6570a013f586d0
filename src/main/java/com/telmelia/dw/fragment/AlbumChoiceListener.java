package com.telmelia.dw.fragment;

import android.content.DialogInterface;

class AlbumChoiceListener implements DialogInterface.OnClickListener {

	final MineFragment fragment;

	AlbumChoiceListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 相册 picks from the album. Every other index starts the camera.
		if ("相册".equals(fragment.photoChoices[which])) {
			fragment.pickFromAlbum();
		} else {
			fragment.launchCamera();
		}
		dialog.dismiss();
	}
}
