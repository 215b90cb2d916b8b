package com.mivorio.dev276950.app412222;

/**
 * Holds no members of its own. ServiceRegistry keeps one in its pushModule slot.
 */
public final class PushModule extends BaseModel {
	
}
