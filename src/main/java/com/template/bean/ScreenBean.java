/*
 * Describes everything one screen can show: background colour and image, title and title
 * background, whether it has a menu and a title, and one list per kind of widget. An empty list
 * means the screen has none of that kind. Every getter returns the live list, so widgets are added
 * by appending to what the getter returns, and the order they are added in is the order they are
 * kept.
 */
package com.template.bean;

import java.util.ArrayList;

/**
 * Filled from event.xml by TemplateParser; each field is named after the attribute or child element it holds.
 */
public class ScreenBean {

	/**
	 * Both background fields start as "", so a screen that sets neither reads empty strings rather
	 * than null.
	 */
	private String backgroundColor = "";
	private String backgroundImg = "";
	private ArrayList<BlankSplashBean> blankSplashBeansList = new ArrayList<BlankSplashBean>();
	private ArrayList<ButtonBean> buttonBeansList = new ArrayList<ButtonBean>();
	private ArrayList<CalendarBean> calendarBeansList = new ArrayList<CalendarBean>();
	private ArrayList<FacebookBean> facebookBeanList = new ArrayList<FacebookBean>();
	private ArrayList<GridBean> gridBeansList = new ArrayList<GridBean>();
	private ArrayList<GroupByBean> groupByBean = new ArrayList<GroupByBean>();
	/**
	 * hasMenu and hasTitle default to false, so a screen shows no menu and no title flag unless
	 * they are set.
	 */
	private boolean hasMenu;
	private boolean hasTitle;
	private ArrayList<HeaderFacebookBean> headerFacebookBeansList = new ArrayList<HeaderFacebookBean>();
	/**
	 * Unlike the other lists, the gallery holds plain strings rather than beans.
	 */
	private ArrayList<String> imageGalleryBeansList = new ArrayList<String>();
	private ArrayList<ListViewBean> listViewBeansList = new ArrayList<ListViewBean>();
	private ArrayList<Map2DBean> map2DBeanList = new ArrayList<Map2DBean>();
	private ArrayList<MapViewBean> mapviewBean = new ArrayList<MapViewBean>();
	private ArrayList<MenuBean> menuBeanList = new ArrayList<MenuBean>();
	private ArrayList<MultiListViewBean> multiListViewBeansList = new ArrayList<MultiListViewBean>();
	/**
	 * The RSS_Bean entries here carry the feed url for the screen.
	 */
	private ArrayList<RSS_Bean> rssBeanList = new ArrayList<RSS_Bean>();
	/**
	 * Each TabBarBean holds its own tab items and tab count.
	 */
	private ArrayList<TabBarBean> tabbarBeansList = new ArrayList<TabBarBean>();
	/**
	 * Each TableBean in turn holds FormBean entries, which hold the text boxes and buttons.
	 */
	private ArrayList<TableBean> tableBeansList = new ArrayList<TableBean>();
	private ArrayList<TextBean> textViewBeansList = new ArrayList<TextBean>();
	private String title = "";
	/**
	 * The image behind the title, kept apart from the screen's own backgroundImg.
	 */
	private String titlebackgroundImage = "";
	private ArrayList<WebBean> webBeansList = new ArrayList<WebBean>();
	/**
	 * Each WebButtonBean pairs its own web views with its own buttons, separate from the top-level
	 * webBeansList and buttonBeansList.
	 */
	private ArrayList<WebButtonBean> webButtonBeanList = new ArrayList<WebButtonBean>();

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public String getBackgroundImg() {
		return backgroundImg;
	}

	public ArrayList<BlankSplashBean> getBlankSplashBeansList() {
		return blankSplashBeansList;
	}

	public ArrayList<ButtonBean> getButtonBeansList() {
		return buttonBeansList;
	}

	public ArrayList<CalendarBean> getCalendarBeansList() {
		return calendarBeansList;
	}

	public ArrayList<FacebookBean> getFacebookBeanList() {
		return facebookBeanList;
	}

	public ArrayList<GridBean> getGridBeansList() {
		return gridBeansList;
	}

	public ArrayList<GroupByBean> getGroupByBean() {
		return groupByBean;
	}

	public boolean isHasMenu() {
		return hasMenu;
	}

	public boolean isHasTitle() {
		return hasTitle;
	}

	public ArrayList<HeaderFacebookBean> getHeaderFacebookBeansList() {
		return headerFacebookBeansList;
	}

	public ArrayList<String> getImageGalleryBeansList() {
		return imageGalleryBeansList;
	}

	public ArrayList<ListViewBean> getListViewBeansList() {
		return listViewBeansList;
	}

	public ArrayList<Map2DBean> getMap2DBeanList() {
		return map2DBeanList;
	}

	public ArrayList<MapViewBean> getMapviewBean() {
		return mapviewBean;
	}

	public ArrayList<MenuBean> getMenuBeanList() {
		return menuBeanList;
	}

	public ArrayList<MultiListViewBean> getMultiListViewBeansList() {
		return multiListViewBeansList;
	}

	public ArrayList<RSS_Bean> getRssBeanList() {
		return rssBeanList;
	}

	public ArrayList<TabBarBean> getTabbarBeansList() {
		return tabbarBeansList;
	}

	public ArrayList<TableBean> getTableBeansList() {
		return tableBeansList;
	}

	public ArrayList<TextBean> getTextViewBeansList() {
		return textViewBeansList;
	}

	public String getTitle() {
		return title;
	}

	public String getTitlebackgroundImage() {
		return titlebackgroundImage;
	}

	public ArrayList<WebBean> getWebBeansList() {
		return webBeansList;
	}

	public ArrayList<WebButtonBean> getWebButtonBeanList() {
		return webButtonBeanList;
	}
}
