package com.mivorio.dev276950.app412222;

/**
 * Holds no members of its own. ServiceRegistry keeps one in its adModule slot.
 */
public final class AdModule extends BaseModel {
	
}
