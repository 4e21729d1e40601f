package com.quavalix.ninja.legacy;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;

import java.util.Locale;

/**
 * {@link Button Button} and dialog that are used for writing into an
 * {@link EditText EditText} using a custom Cyrillic alphabet layout.
 */
public final class PasswordAlphabet
        extends Button implements View.OnClickListener, AdapterView.OnItemClickListener {

    /** Dialog EditText target */
    private EditText editor;

    /** Alphabet case */
    private boolean upper;

    /**
     * Standard constructor called by the Android View Inflation mechanism.
     *
     * @param context the current Context.
     * @param attrs   the attributes of the inflated view.
     */
    public PasswordAlphabet(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // The button is its own click listener, so inflating it from a layout is enough to wire
        // the dialog.
        setOnClickListener(this);
    }

    /**
     * Internal function for generating the list of available symbols/buttons
     * and populating the specified GridView.
     *
     * @param grid the GridView for displaying the available characters on.
     */
    private void showKeys(final GridView grid) {
        // Keys are separated by single spaces. Splitting gives the 33 letters plus shift and
        // backspace, 35 keys in all, which fill seven rows of the five-column grid.
        final String cyrillic =
                "а б в г д е ё ж з и й к л м н о п р с т у ф х ц ч ш щ ъ ы ь э"
                + " ю я ⇧ ⌫";
        // Locale.ROOT avoids locale-specific case rules. The two symbol keys have no case and stay
        // unchanged.
        final String text = upper ? cyrillic.toUpperCase(Locale.ROOT)
                : cyrillic;
        final String[] keys = text.split(" ");
        grid.setAdapter(new ArrayAdapter<>(this.getContext(),
                android.R.layout.simple_list_item_1, keys));
    }

    /**
     * <p>Click callback for the button.</p>
     *
     * <p>Handles the locating of the dialog EditText View using the connected
     * Layout Rules of the button and then creates and displays the alphabet
     * dialog.</p>
     *
     * @param view the current Button target handler instance.
     */
    @Override
    public void onClick(final View view) {
        // Obtain LayoutParams of button (raw rule access)
        final ViewGroup parent = (ViewGroup) this.getParent();
        // The button must be a direct child of a RelativeLayout, or these casts throw. Its
        // alignLeft rule must name the target EditText's id.
        final int[] rules =
                ((RelativeLayout.LayoutParams) this.getLayoutParams()).getRules();
        final int target = rules[RelativeLayout.ALIGN_LEFT];
        // If no EditText is found under that id, the click does nothing and no dialog opens.
        final EditText editor = parent.findViewById(target);
        if (null != editor) {
            this.editor = editor;
            editor.requestFocus();
            // The dialog always opens in lowercase, whatever case was left from the last time.
            this.upper = false;
            final Context context = this.getContext();
            final GridView grid = new GridView(context);
            grid.setNumColumns(5);
            this.showKeys(grid);
            grid.setOnItemClickListener(this);
            final AlertDialog.Builder builder =
                    new AlertDialog.Builder(context);
            builder.setTitle("Русские буквы");
            builder.setView(grid);
            // With a null listener, the button only dismisses the dialog.
            builder.setPositiveButton(android.R.string.ok, null);
            builder.show();
        }
    }

    /**
     * <p>Item click callback for the alphabet area.</p>
     *
     * <p>Inserts the selected symbol into the dialog target EditText View using
     * the current cursor position and selection.</p>
     *
     * @param parent   the current GridView target handler.
     * @param view     the current selected item View.
     * @param position the current selected item adapter index.
     * @param id       the current selected item id. Not used.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        final String key = (String) parent.getItemAtPosition(position);
        if ("⇧".equals(key)) {
            // This flips the case and rebuilds the adapter on the same grid, so the dialog stays
            // open.
            this.upper = !this.upper;
            this.showKeys((GridView) parent);
        } else {
            // This was set in onClick before the grid was shown, and item clicks only come from
            // that grid.
            final EditText editor = this.editor;
            int point0 = editor.getSelectionStart();
            int point1 = editor.getSelectionEnd();
            final Editable text = editor.getText();
            if ((point0 < 0) || (point1 < 0)) {
                // Nonexistent cursor location, use end of text.
                point0 = text.length();
                point1 = point0;
            }
            // The selection anchor may lie after the cursor, so the two ends are ordered before
            // any edit.
            final int start = Math.min(point0, point1);
            point1 = Math.max(point0, point1);
            point0 = start;
            // The cursor is later restored by its distance from the end of the text. In "abcd"
            // with the cursor at 2, typing "я" gives length 5 and a cursor at 5-2=3. A backspace
            // there instead removes "b" and leaves the cursor at 3-2=1.
            String replacement = key;
            if ("⌫".equals(replacement)) {
                // Backspace character removal
                if (start == point1) {
                    // Cursor just after a character; remove before.
                    if (0 == start) {
                        // There is nothing before the cursor, so the backspace has no effect.
                        return;
                    }
                    // This steps back one code point, so a surrogate pair is removed whole rather
                    // than split.
                    point0 = Character.offsetByCodePoints(text, start, -1);
                }
                replacement = "";
            }
            // Calculate selection location (from right side limit)
            final int tail = text.length() - point1;
            // Replace area between points 0 and 1 with replacement
            text.replace(point0, point1, replacement);
            // Place the cursor after the replacement
            Selection.setSelection(text, text.length() - tail);
        }
    }
}
