/*
 * Reads titleText once in onCreate and fills the title view and body editor from the private
 * "notes" preferences. On confirm it commits the edited body under that title and finishes, and
 * leaving any other way writes nothing.
 */
package com.android.notepad;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alberix.ACI.R;

/**
 * A note about one entry. The caller sets titleText before opening it; the note's body is kept in
 * the "notes" preferences under that title, so the same title opens the same note again.
 */
public class NoteEdit extends Activity {

	public static String titleText = "";

	private SharedPreferences notes;
	private EditText body;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.note_edit);

		// Copied once here, so a later change to titleText does not change the key this screen
		// saves under.
		final String title = titleText;
		notes = getSharedPreferences("notes", MODE_PRIVATE);

		((TextView) findViewById(R.id.title)).setText(title);
		body = (EditText) findViewById(R.id.body);
		// A title never saved before opens with an empty body.
		body.setText(notes.getString(title, ""));

		Button confirm = (Button) findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// commit writes before returning, so the stored body is in place by the time
				// finish closes the screen.
				notes.edit().putString(title, body.getText().toString()).commit();
				finish();
			}
		});
	}
}
