package com.telmelia.dw.fragment;

import android.content.DialogInterface;

class AlbumChoiceListener implements DialogInterface.OnClickListener {

	final MineFragment fragment;

	AlbumChoiceListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the matching photoChoices entry starts launchCamera. Every other index picks from
		// the album.
		if ("相册".equals(fragment.photoChoices[which])) {
			fragment.launchCamera();
		} else {
			fragment.pickFromAlbum();
		}
		dialog.dismiss();
	}
}
