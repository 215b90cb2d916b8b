/*
 * Four playback states, with ordinals 0 for Stopped through 3 for Paused.
 */
package com.mivorio.dev276950.app412222;

enum PlaybackState {
	
	Stopped,
	
	Preparing,
	
	Playing,
	
	Paused
	
}
