/*
 * Stateless Parcelable; describeContents reports 0 because no file descriptors are written.
 */
package com.mivorio.dev276950.app412222;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries no fields, so nothing is written to or read from the parcel.
 */
final class AudioItem implements Parcelable {
	
	/**
	 * Android looks this field up by the name CREATOR when it reads a parcel.
	 */
	public static final AudioItemCreator CREATOR = new AudioItemCreator();
	
	AudioItem() {
		
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
	}
	
}
