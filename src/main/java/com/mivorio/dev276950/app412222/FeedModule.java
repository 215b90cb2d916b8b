package com.mivorio.dev276950.app412222;

/**
 * Holds no members of its own. ServiceRegistry keeps one in its feedModule slot.
 */
public final class FeedModule extends BaseModel {
	
}
