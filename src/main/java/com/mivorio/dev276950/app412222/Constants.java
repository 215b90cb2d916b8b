package com.mivorio.dev276950.app412222;

public final class Constants {
	
	private Constants() {
		
	}
	
	/**
	 * Package-visible path to the private constructor, used by ConstantsHolder.
	 */
	Constants(byte unused) {
		this();
	}
	
}
