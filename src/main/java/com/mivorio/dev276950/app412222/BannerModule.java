package com.mivorio.dev276950.app412222;

/**
 * Holds no members of its own. ServiceRegistry keeps one in its bannerModule slot.
 */
public final class BannerModule extends BaseModel {
	
}
