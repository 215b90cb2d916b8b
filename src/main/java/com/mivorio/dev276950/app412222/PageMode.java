/*
 * Declares one constant, so no other navigation mode can be selected.
 */
package com.mivorio.dev276950.app412222;

/**
 * How a page navigates. Every page uses NONE.
 */
enum PageMode {
	
	NONE
	
}
