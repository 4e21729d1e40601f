/*
 * Robolectric test of the PasswordAlphabet button. Placed next to an EditText, the button opens an
 * AlertDialog on click whose view is a 35-key GridView, and pressing a grid position types into
 * that editor. Each test starts from the dialog that openDialog opens.
 */
package com.quavalix.ninja.legacy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PasswordAlphabetTest {

	/**
	 * Grid positions of three keys; press passes each as both the position and the id.
	 */
	private static final int KEY_YA = 32;
	private static final int KEY_SHIFT = 33;
	private static final int KEY_BACKSPACE = 34;

	private EditText editor;
	private GridView grid;

	@Before
	public void openDialog() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RelativeLayout root = new RelativeLayout(activity);
		editor = new EditText(activity);
		editor.setId(View.generateViewId());
		PasswordAlphabet button = new PasswordAlphabet(activity, Robolectric.buildAttributeSet().build());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
		// This layout rule is the only link between the button and the editor here, so the button
		// has to find its target through it.
		params.addRule(RelativeLayout.ALIGN_LEFT, editor.getId());
		root.addView(editor);
		root.addView(button, params);
		activity.setContentView(root);

		button.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The dialog's custom view is the key grid itself, so tests click its items rather than
		// touch views.
		grid = (GridView) shadowOf(dialog).getView();
	}

	private void press(int key) {
		// No item view is passed; the key is chosen by position alone.
		grid.performItemClick(null, key, key);
	}

	@Test
	public void keysReplaceTheSelectionAndShiftFlipsTheCase() {
		assertEquals(35, grid.getAdapter().getCount());
		editor.setText("abcd");
		// A selection from 3 back to 1 covers "bc" even though it runs backwards. The key replaces
		// it, giving "aяd", and the cursor lands at 2, just after the new letter.
		editor.setSelection(3, 1);
		press(KEY_YA);
		assertEquals("aяd", editor.getText().toString());
		assertEquals(2, editor.getSelectionStart());

		// Shift turns the letters upper case in the adapter itself, so item 0 now reads "А".
		// Pressing it inserts at the cursor, position 2, giving "aяАd".
		press(KEY_SHIFT);
		assertEquals("А", grid.getAdapter().getItem(0));
		press(0);
		assertEquals("aяАd", editor.getText().toString());
	}

	@Test
	public void backspaceRemovesOneCodePointBeforeTheCursor() {
		// The two escapes form one surrogate pair: one code point stored as two chars. The cursor
		// at 3 sits after the pair, and backspace must drop both chars, leaving "ab" with the
		// cursor at 1.
		editor.setText("a\uD83D\uDE00b");
		editor.setSelection(3);
		press(KEY_BACKSPACE);
		assertEquals("ab", editor.getText().toString());
		assertEquals(1, editor.getSelectionStart());

		// At position 0 there is nothing before the cursor, so the text stays as it is.
		editor.setSelection(0);
		press(KEY_BACKSPACE);
		assertEquals("ab", editor.getText().toString());
	}
}
