/*
 * Runs TemplateParser as a SAX content handler over a small inline event document, then reads back
 * what it registered through CommonFunctions: the template id of each screen, screen titles, the
 * nested menu and grid beans, and the defaults given to attributes the XML leaves out.
 */
package com.template.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.template.bean.GridBean;
import com.template.bean.GridColBean;
import com.template.bean.MenuItemBean;
import com.template.bean.ScreenBean;
import com.template.util.CommonFunctions;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class TemplateParserTest {

	/**
	 * Screen 700 has a title, a menu and a one-row grid of two columns; screen 701 has only a text
	 * element, so its missing attributes and lists show the defaults.
	 */
	private static final String XML = "<event>"
			+ "<screen id='700' templateId='10' hasTitle='true' title='Grid' backgroundColor='#FFFFFF'>"
			+ "<menu><menuItem item='Home' action='1' icon='home'/><menuItem item='Map' action='90'/></menu>"
			+ "<grid noOfGridCol='2' noOfGridRow='1'><gridRow>"
			+ "<gridCol text='A' action='4'/><gridCol text='B' action='5' textColor='#000000'/>"
			+ "</gridRow></grid></screen>"
			+ "<screen id='701' templateId='19'><text text='Hello'/></screen>"
			+ "</event>";

	@Test
	public void screensNestedListsAndAbsentAttributes() throws Exception {
		XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		reader.setContentHandler(new TemplateParser());
		reader.parse(new InputSource(new StringReader(XML)));

		// Screens are looked up by their id as a string, and the template id comes back as an int.
		assertEquals(10, CommonFunctions.getTemplateId("700"));
		assertEquals(19, CommonFunctions.getTemplateId("701"));
		ScreenBean grid = CommonFunctions.returnScreenObject("700");
		assertTrue(grid.isHasTitle());
		assertEquals("Grid", grid.getTitle());

		// get(0) is the only menu element; its second item, Map, has no icon attribute.
		MenuItemBean map = grid.getMenuBeanList().get(0).getMenuItemBeansList().get(1);
		assertEquals("Map", map.getItem());
		assertEquals(90, map.getAction());
		// An absent attribute gives an empty string, not null.
		assertEquals("", map.getIcon());

		GridBean gridBean = grid.getGridBeansList().get(0);
		assertEquals(2, gridBean.getNoOfGridCol());
		GridColBean first = gridBean.getRowBeans().get(0).getGridColBeans().get(0);
		assertEquals("A", first.getText());
		// Column A has no textColor, while column B does, so the default is per column.
		assertEquals("", first.getTextColor());

		ScreenBean text = CommonFunctions.returnScreenObject("701");
		assertFalse(text.isHasTitle());
		assertEquals("", text.getBackgroundImg());
		assertEquals("Hello", text.getTextViewBeansList().get(0).getText());
		// A screen with no grid gets an empty list rather than null.
		assertTrue(text.getGridBeansList().isEmpty());
	}
}
