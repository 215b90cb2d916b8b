package com.mivorio.dev276950.app412222;

/**
 * Holds no members of its own. ServiceRegistry keeps one in its sessionModule slot.
 */
public final class SessionModule extends BaseModel {
	
}
