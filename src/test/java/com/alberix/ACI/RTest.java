/*
 * Checks under Robolectric that the nested classes of R and the app's built resources agree. Each
 * field name is looked up by name and type through Resources.getIdentifier, and every resource
 * found must match the field's id in both directions.
 */
package com.alberix.ACI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {

	/** Each resource that res/ holds keeps the id that the hand-written R.java gives it. */
	@Test
	public void everyResourceKeepsItsRId() throws Exception {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		int checked = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			// Styleable fields hold attribute arrays and indexes rather than resource ids, so
			// neither getInt nor the name lookups would apply to them.
			if (type == R.styleable.class) {
				continue;
			}
			for (Field field : type.getDeclaredFields()) {
				int byName = resources.getIdentifier(field.getName(), type.getSimpleName(), "com.alberix.ACI");
				// getIdentifier returns 0 when res/ has no resource of that name and type, so such
				// fields are skipped rather than failed.
				if (byName == 0) {
					continue;
				}
				int id = field.getInt(null);
				assertEquals(type.getSimpleName() + "." + field.getName(), id, byName);
				assertEquals(type.getSimpleName(), resources.getResourceTypeName(id));
				assertEquals(field.getName(), resources.getResourceEntryName(id));
				checked++;
			}
		}
		// The count keeps the test from passing with nothing compared, for example if every lookup
		// came back 0.
		assertTrue("resources checked: " + checked, checked > 50);
	}
}
