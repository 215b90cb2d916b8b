/*
 * Holds the single Constants instance, created when this class is first initialized.
 */
package com.mivorio.dev276950.app412222;

final class ConstantsHolder {
	
	public static final Constants instance = new Constants();

}
