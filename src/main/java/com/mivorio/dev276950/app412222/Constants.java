/*
 * Class with no members and a package-private constructor; ConstantsHolder creates its instance.
 */
package com.mivorio.dev276950.app412222;

public final class Constants {
	
	Constants() {
		
	}
	
}
