/*
 * Parcelable creator for AudioItem; createFromParcel reads nothing from the parcel and always
 * returns a fresh default AudioItem.
 */
package com.mivorio.dev276950.app412222;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator {

	@Override
	public final AudioItem createFromParcel(Parcel source) {
		return new AudioItem();
	}

	@Override
	public final AudioItem[] newArray(int size) {
		return new AudioItem[size];
	}
	
}
