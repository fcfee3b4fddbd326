/*
 * startElement creates the bean an element names, sets its fields from the attributes by
 * reflection, attaches it to the bean on top of the stack, and pushes it. endElement pops it
 * again, so the stack top is always the object of the innermost open element. Screens are the
 * exception: they are registered in MainBean's map instead of being attached to a parent.
 */
package com.template.parser;

import com.template.bean.MainBean;
import com.template.bean.ScreenBean;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for event.xml. Each element names a bean class of com.template.bean (menuItem ->
 * MenuItemBean, rss -> RSS_Bean); its attributes fill the bean's fields of the same names, and the
 * bean is added to the list of its parent bean that holds that class. A screen element's "id" and
 * "templateId" place its ScreenBean in MainBean's map.
 */
public class TemplateParser extends DefaultHandler {

	/**
	 * Holds one entry per open element. That entry is a bean, or the element's name as a String
	 * when it has no bean class. endElement pops one entry per element, so pushing in both
	 * branches keeps the stack in step.
	 */
	private Stack<Object> beans = new Stack<Object>();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		String name = localName.length() > 0 ? localName : qName;
		Object bean = newBean(name);
		if (bean == null) {
			// A String parent has no ArrayList fields, so beans nested inside an element without a
			// bean class are not attached anywhere.
			beans.push(name);
			return;
		}
		for (int i = 0; i < attributes.getLength(); i++) {
			String attribute = attributes.getLocalName(i).length() > 0 ? attributes.getLocalName(i) : attributes.getQName(i);
			setField(bean, attribute, attributes.getValue(i));
		}
		if (bean instanceof ScreenBean) {
			// Each screen gets a fresh one-entry map, templateId -> bean, stored under its id. A
			// repeated id therefore replaces the earlier screen. CommonFunctions.getTemplateId and
			// returnScreenObject read this entry.
			HashMap<String, ScreenBean> screen = new HashMap<String, ScreenBean>();
			screen.put(attributes.getValue("templateId"), (ScreenBean) bean);
			MainBean.getInstanceof().getMap().put(attributes.getValue("id"), screen);
		} else if (!beans.isEmpty()) {
			addToParent(beans.peek(), bean);
		}
		beans.push(bean);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		beans.pop();
	}

	private static Object newBean(String element) {
		// Underscores and letter case are ignored on both sides. Example: "Map2D" becomes "map2d",
		// and "map2dbean" matches "Map2DBean".
		String wanted = element.replace("_", "").toLowerCase();
		for (String className : BEANS) {
			if (className.replace("_", "").toLowerCase().equals(wanted + "bean")) {
				try {
					return Class.forName("com.template.bean." + className).newInstance();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	private static final String[] BEANS = { "ScreenBean", "BlankSplashBean", "UrlBean", "MenuBean", "MenuItemBean",
			"TabBarBean", "TabBarItemBean", "GridBean", "GridRowBean", "GridColBean", "HeaderFacebookBean",
			"ButtonBean", "TextBean", "TableBean", "FormBean", "TextBoxBean", "ListViewBean", "ListRowBean",
			"MultiListViewBean", "MultiListRowBean", "WebBean", "WebButtonBean", "CalendarBean", "GroupByBean",
			"RSS_Bean", "Map2DBean", "MapViewBean", "FacebookBean" };

	private static void setField(Object bean, String attribute, String value) {
		// Searches only the fields declared by the bean's own class, comparing names without
		// regard to case. The first match is set and the search stops.
		for (Field field : bean.getClass().getDeclaredFields()) {
			if (!field.getName().equalsIgnoreCase(attribute)) {
				continue;
			}
			try {
				field.setAccessible(true);
				Class<?> type = field.getType();
				if (type == int.class) {
					field.setInt(bean, Integer.parseInt(value.trim()));
				} else if (type == boolean.class) {
					field.setBoolean(bean, Boolean.parseBoolean(value.trim()));
				} else if (type == String.class) {
					// Fields of other types are left unchanged. A value like "abc" for an int
					// field throws; the error is printed and the field keeps its value.
					field.set(bean, value);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
	}

	@SuppressWarnings("unchecked")
	private static void addToParent(Object parent, Object child) {
		// Picks the first ArrayList field whose element type is exactly the child's class, so a
		// list of a superclass does not take it. The list must already exist; otherwise the
		// failure is printed and the child is dropped.
		for (Field field : parent.getClass().getDeclaredFields()) {
			if (field.getType() == ArrayList.class && field.getGenericType() instanceof ParameterizedType
					&& ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == child.getClass()) {
				try {
					field.setAccessible(true);
					((ArrayList<Object>) field.get(parent)).add(child);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return;
			}
		}
	}
}
