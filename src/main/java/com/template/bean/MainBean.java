/*
 * Keeps a single shared holder of the parsed screens. It is created on the first call to
 * getInstanceof and reused on every later call. getMap hands out the live nested map, so the code
 * that fills it and the code that reads it share the same data.
 */
package com.template.bean;

import java.util.HashMap;

/**
 * Holds every screen of event.xml: screen id -> (template id -> ScreenBean). One instance for the
 * whole app.
 */
public class MainBean {

	private static MainBean mainBean;

	private HashMap<String, HashMap<String, ScreenBean>> map = new HashMap<String, HashMap<String, ScreenBean>>();

	public static MainBean getInstanceof() {
		// Lazy creation: the instance exists only after the first getInstanceof call and is never
		// replaced afterwards.
		if (mainBean == null) {
			mainBean = new MainBean();
		}
		return mainBean;
	}

	public HashMap<String, HashMap<String, ScreenBean>> getMap() {
		return map;
	}
}
