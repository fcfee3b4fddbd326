package com.alberix.ACI;

public final class Manifest {

	public static final class permission {
		/**
		 * Permission name string, prefixed with this app's package name com.alberix.ACI.
		 */
		public static final String C2D_MESSAGE = "com.alberix.ACI.permission.C2D_MESSAGE";
	}
}
