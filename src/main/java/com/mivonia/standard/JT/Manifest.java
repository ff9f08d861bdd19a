/*
 * Holds permission name strings as constants: one in the app's own package namespace and one from
 * the platform.
 */
package com.mivonia.standard.JT;

public final class Manifest {
	
	public static final class permission {
		
		public static final String JPUSH_MESSAGE = "com.mivonia.standard.JT.permission.JPUSH_MESSAGE";  //JPUSH_MESSAGE
		
		public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
	}
	
	
}
