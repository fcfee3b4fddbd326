/*
 * Drives NoteEdit through the same start path the detail screen uses:
 * CommonFunctions.startNewActivity with 36 and 2303, then Robolectric builds the intent that was
 * started. The static NoteEdit.titleText picks the title shown. The test checks that a confirmed
 * body opens again under the same title and that another title opens empty.
 */
package com.android.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.util.CommonFunctions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteEditTest {

	@Test
	public void aConfirmedNoteOpensAgainUnderItsTitle() throws Exception {
		Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
		// titleText is static and read when the note is created, so it is set before open.
		NoteEdit.titleText = "Ana Lima";
		NoteEdit note = open(detail);
		assertEquals("Ana Lima", ((TextView) note.findViewById(R.id.title)).getText().toString());
		((EditText) note.findViewById(R.id.body)).setText("Ask about lighter seats");
		note.findViewById(R.id.confirm).performClick();
		assertTrue(note.isFinishing());

		// This is a new NoteEdit instance, so the body has outlived the finished activity.
		assertEquals("Ask about lighter seats", ((EditText) open(detail).findViewById(R.id.body)).getText().toString());
		NoteEdit.titleText = "Ben Okafor";
		// A different title opens an empty body, so notes are kept per title.
		assertEquals("", ((EditText) open(detail).findViewById(R.id.body)).getText().toString());
	}

	/** Opens the note as the detail screen's button 2303 does. */
	private static NoteEdit open(Activity detail) {
		CommonFunctions.startNewActivity(detail, 36, 2303);
		// getNextStartedActivity removes the intent from the detail's queue, so each call to open
		// starts from the intent it just caused.
		return (NoteEdit) Robolectric.buildActivity(NoteEdit.class, shadowOf(detail).getNextStartedActivity()).setup().get();
	}
}
