package com.mivorio.dev276950.app412222;

/**
 * Holds no members of its own. ServiceRegistry keeps one in its notificationModule slot.
 */
public final class NotificationModule extends BaseModel {
	
}
