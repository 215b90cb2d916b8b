/*
 * Keeps static slots for fourteen kinds of module, counting the default model, each paired with an
 * id and a mode integer. It also holds a few fixed flags and a derived minimum level. Five hook
 * methods (init, closeAll, resetAll, releaseAll and flushAll) each walk the same fourteen slots in
 * the same fixed order. For every slot that is non-null, a hook only copies the reference into a
 * local and calls nothing on it. clearAll has an empty body. All state is static, so every caller
 * shares it, and none of the hooks depends on being called in a particular order.
 */
package com.mivorio.dev276950.app412222;

public final class ServiceRegistry {
	
	/**
	 * Private static slots holding one module each. Nothing in this class assigns them, so each
	 * stays null and every null check in the hooks below falls through.
	 */
	private static SessionModule sessionModule;
	
	private static MediaModule mediaModule;
	
	private static BannerModule bannerModule;
	
	private static InterstitialModule interstitialModule;
	
	private static PushModule pushModule;
	
	private static RatingModule ratingModule;
    
    private static AdModule adModule;
    
    private static NotificationModule notificationModule;
    
    private static UpdateModule updateModule;
    
    private static CacheModule cacheModule;
    
    private static ShareModule shareModule;
    
    private static FeedModule feedModule;
    
    private static LocationModule locationModule;
    
    /**
     * This slot sits among the module slots, but its type is DefaultModel, which has no members.
     * The hooks visit it between location and share.
     */
    private static DefaultModel defaultModel;
	
	/**
	 * Compile-time constant false; its only read here is in the minLevel expression below.
	 */
	private final static boolean disabledFlag = false;
	
	private final static boolean verboseFlag = false;
	
	/**
	 * Id and mode pairs, one per slot. Each starts at -1 except ratingMode, and nothing in this
	 * class writes them, so they keep these starting values.
	 */
	private static int sessionId = -1;
	
	private static int sessionMode = -1;
	
	private static int pushId = -1;
	
	private static int pushMode = -1;
	
	private static int ratingId = -1;
	
	/**
	 * The only id or mode field that starts at 0 rather than -1.
	 */
	private static int ratingMode = 0;
	
	private static int adId = -1;
	
	private static int adMode = -1;
	
	private static int bannerId = -1;
	
	private static int bannerMode = -1;
	
	private static int interstitialId = -1;
	
	private static int interstitialMode = -1;
	
	private static int mediaId = -1;
	
	private static int mediaMode = -1;
	
	private static int cacheId = -1;
	
	private static int cacheMode = -1;
	
	private static int locationId = -1;
	
	private static int locationMode = -1;
	
	private static int defaultModelId = -1;
	
	private static int defaultModelMode = -1;
	
	private static int shareId = -1;
	
	private static int shareMode = -1;
	
	private static int updateId = -1;
	
	private static int updateMode = -1;
	
	private static int notificationId = -1;
	
	private static int notificationMode = -1;
	
	private static int feedId = -1;
	
	private static int feedMode = -1;
	
	private static boolean pendingFlag = false;
	
	/**
	 * The constant flag makes this max(0, 9), which is 9. If disabledFlag were true it would be
	 * max(1, 9), which is still 9, so the result is 9 either way.
	 */
	private final static int minLevel = Math.max(disabledFlag ? 1 : 0, 9);
	
	// Each hook visits the registered modules; none of them reacts at present.
	static void init() {
		// Visit order is session, push, rating, ad, banner, interstitial, media, cache, location,
		// default model, share, update, notification and feed. This is not the order in which the
		// fields are declared, so compare against this list when adding a slot.
		if (ServiceRegistry.sessionModule != null) {
			SessionModule module = ServiceRegistry.sessionModule;
		}
		if (ServiceRegistry.pushModule != null) {
			PushModule module = ServiceRegistry.pushModule;
		}
		if (ServiceRegistry.ratingModule != null) {
			RatingModule module = ServiceRegistry.ratingModule;
		}
		if (ServiceRegistry.adModule != null) {
			AdModule module = ServiceRegistry.adModule;
		}
		if (ServiceRegistry.bannerModule != null) {
			BannerModule module = ServiceRegistry.bannerModule;
		}
		if (ServiceRegistry.interstitialModule != null) {
			InterstitialModule module = ServiceRegistry.interstitialModule;
		}
		if (ServiceRegistry.mediaModule != null) {
			MediaModule module = ServiceRegistry.mediaModule;
		}
		if (ServiceRegistry.cacheModule != null) {
			CacheModule module = ServiceRegistry.cacheModule;
		}
		if (ServiceRegistry.locationModule != null) {
			LocationModule module = ServiceRegistry.locationModule;
		}
		if (ServiceRegistry.defaultModel != null) {
			DefaultModel model = ServiceRegistry.defaultModel;
		}
		if (ServiceRegistry.shareModule != null) {
			ShareModule module = ServiceRegistry.shareModule;
		}
		if (ServiceRegistry.updateModule != null) {
			UpdateModule module = ServiceRegistry.updateModule;
		}
		if (ServiceRegistry.notificationModule != null) {
			NotificationModule module = ServiceRegistry.notificationModule;
		}
		if (ServiceRegistry.feedModule != null) {
			FeedModule module = ServiceRegistry.feedModule;
		}
	}
	
	static void closeAll() {
		// Walks the same fourteen slots in the same order as init, and for a non-null slot only
		// reads it into a local. With every slot null, each check falls through and the method
		// returns without effect.
		if (ServiceRegistry.sessionModule != null) {
			SessionModule module = ServiceRegistry.sessionModule;
		}
		if (ServiceRegistry.pushModule != null) {
			PushModule module = ServiceRegistry.pushModule;
		}
		if (ServiceRegistry.ratingModule != null) {
			RatingModule module = ServiceRegistry.ratingModule;
		}
		if (ServiceRegistry.adModule != null) {
			AdModule module = ServiceRegistry.adModule;
		}
		if (ServiceRegistry.bannerModule != null) {
			BannerModule module = ServiceRegistry.bannerModule;
		}
		if (ServiceRegistry.interstitialModule != null) {
			InterstitialModule module = ServiceRegistry.interstitialModule;
		}
		if (ServiceRegistry.mediaModule != null) {
			MediaModule module = ServiceRegistry.mediaModule;
		}
		if (ServiceRegistry.cacheModule != null) {
			CacheModule module = ServiceRegistry.cacheModule;
		}
		if (ServiceRegistry.locationModule != null) {
			LocationModule module = ServiceRegistry.locationModule;
		}
		if (ServiceRegistry.defaultModel != null) {
			DefaultModel model = ServiceRegistry.defaultModel;
		}
		if (ServiceRegistry.shareModule != null) {
			ShareModule module = ServiceRegistry.shareModule;
		}
		if (ServiceRegistry.updateModule != null) {
			UpdateModule module = ServiceRegistry.updateModule;
		}
		if (ServiceRegistry.notificationModule != null) {
			NotificationModule module = ServiceRegistry.notificationModule;
		}
		if (ServiceRegistry.feedModule != null) {
			FeedModule module = ServiceRegistry.feedModule;
		}
	}
	
	static void resetAll() {
		// Same walk and order as init and closeAll. A new slot has to be added to every hook
		// separately to keep their lists alike.
		if (ServiceRegistry.sessionModule != null) {
			SessionModule module = ServiceRegistry.sessionModule;
		}
		if (ServiceRegistry.pushModule != null) {
			PushModule module = ServiceRegistry.pushModule;
		}
		if (ServiceRegistry.ratingModule != null) {
			RatingModule module = ServiceRegistry.ratingModule;
		}
		if (ServiceRegistry.adModule != null) {
			AdModule module = ServiceRegistry.adModule;
		}
		if (ServiceRegistry.bannerModule != null) {
			BannerModule module = ServiceRegistry.bannerModule;
		}
		if (ServiceRegistry.interstitialModule != null) {
			InterstitialModule module = ServiceRegistry.interstitialModule;
		}
		if (ServiceRegistry.mediaModule != null) {
			MediaModule module = ServiceRegistry.mediaModule;
		}
		if (ServiceRegistry.cacheModule != null) {
			CacheModule module = ServiceRegistry.cacheModule;
		}
		if (ServiceRegistry.locationModule != null) {
			LocationModule module = ServiceRegistry.locationModule;
		}
		if (ServiceRegistry.defaultModel != null) {
			DefaultModel model = ServiceRegistry.defaultModel;
		}
		if (ServiceRegistry.shareModule != null) {
			ShareModule module = ServiceRegistry.shareModule;
		}
		if (ServiceRegistry.updateModule != null) {
			UpdateModule module = ServiceRegistry.updateModule;
		}
		if (ServiceRegistry.notificationModule != null) {
			NotificationModule module = ServiceRegistry.notificationModule;
		}
		if (ServiceRegistry.feedModule != null) {
			FeedModule module = ServiceRegistry.feedModule;
		}
	}
	
	static void releaseAll() {
		// Same fourteen checks in the same order, with the default model read into a local named
		// model rather than module.
		if (ServiceRegistry.sessionModule != null) {
			SessionModule module = ServiceRegistry.sessionModule;
		}
		if (ServiceRegistry.pushModule != null) {
			PushModule module = ServiceRegistry.pushModule;
		}
		if (ServiceRegistry.ratingModule != null) {
			RatingModule module = ServiceRegistry.ratingModule;
		}
		if (ServiceRegistry.adModule != null) {
			AdModule module = ServiceRegistry.adModule;
		}
		if (ServiceRegistry.bannerModule != null) {
			BannerModule module = ServiceRegistry.bannerModule;
		}
		if (ServiceRegistry.interstitialModule != null) {
			InterstitialModule module = ServiceRegistry.interstitialModule;
		}
		if (ServiceRegistry.mediaModule != null) {
			MediaModule module = ServiceRegistry.mediaModule;
		}
		if (ServiceRegistry.cacheModule != null) {
			CacheModule module = ServiceRegistry.cacheModule;
		}
		if (ServiceRegistry.locationModule != null) {
			LocationModule module = ServiceRegistry.locationModule;
		}
		if (ServiceRegistry.defaultModel != null) {
			DefaultModel model = ServiceRegistry.defaultModel;
		}
		if (ServiceRegistry.shareModule != null) {
			ShareModule module = ServiceRegistry.shareModule;
		}
		if (ServiceRegistry.updateModule != null) {
			UpdateModule module = ServiceRegistry.updateModule;
		}
		if (ServiceRegistry.notificationModule != null) {
			NotificationModule module = ServiceRegistry.notificationModule;
		}
		if (ServiceRegistry.feedModule != null) {
			FeedModule module = ServiceRegistry.feedModule;
		}
	}
	
	static void flushAll() {
		// Same fourteen checks in the same order as the other hooks, reading each non-null slot
		// into a local only.
		if (ServiceRegistry.sessionModule != null) {
			SessionModule module = ServiceRegistry.sessionModule;
		}
		if (ServiceRegistry.pushModule != null) {
			PushModule module = ServiceRegistry.pushModule;
		}
		if (ServiceRegistry.ratingModule != null) {
			RatingModule module = ServiceRegistry.ratingModule;
		}
		if (ServiceRegistry.adModule != null) {
			AdModule module = ServiceRegistry.adModule;
		}
		if (ServiceRegistry.bannerModule != null) {
			BannerModule module = ServiceRegistry.bannerModule;
		}
		if (ServiceRegistry.interstitialModule != null) {
			InterstitialModule module = ServiceRegistry.interstitialModule;
		}
		if (ServiceRegistry.mediaModule != null) {
			MediaModule module = ServiceRegistry.mediaModule;
		}
		if (ServiceRegistry.cacheModule != null) {
			CacheModule module = ServiceRegistry.cacheModule;
		}
		if (ServiceRegistry.locationModule != null) {
			LocationModule module = ServiceRegistry.locationModule;
		}
		if (ServiceRegistry.defaultModel != null) {
			DefaultModel model = ServiceRegistry.defaultModel;
		}
		if (ServiceRegistry.shareModule != null) {
			ShareModule module = ServiceRegistry.shareModule;
		}
		if (ServiceRegistry.updateModule != null) {
			UpdateModule module = ServiceRegistry.updateModule;
		}
		if (ServiceRegistry.notificationModule != null) {
			NotificationModule module = ServiceRegistry.notificationModule;
		}
		if (ServiceRegistry.feedModule != null) {
			FeedModule module = ServiceRegistry.feedModule;
		}
	}
	
	/**
	 * Unlike the other hooks this body is empty, so it neither visits the slots nor touches the
	 * id, mode or flag fields.
	 */
	static void clearAll() {
	}

}
