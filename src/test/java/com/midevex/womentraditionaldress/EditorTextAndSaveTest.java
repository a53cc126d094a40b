/*
 * Robolectric tests, with native graphics, of EditingActivity opened on the first suit: the text
 * panel with typed text, fonts and colours, and saving. An online save writes a JPEG into the
 * app_name folder on external storage and starts Share_Activity with the file's path in
 * "temp_savedPath". An offline save waits for the continue dialog before starting it. Pixel checks
 * on the saved file allow for the small colour changes JPEG makes.
 */
package com.midevex.womentraditionaldress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTextAndSaveTest {

    /**
     * position 0 picks the first suit, and each call builds a new activity.
     */
    static EditingActivity openEditor() {
        return Robolectric.buildActivity(EditingActivity.class, new Intent().putExtra("position", 0)).setup().get();
    }

    @Test
    public void typedTextShowsInTheChosenFontAndColour() {
        EditingActivity editor = openEditor();
        editor.textButton.performClick();
        assertEquals(View.VISIBLE, EditingActivity.textPanel.getVisibility());
        assertEquals(Color.WHITE, editor.textLabel.getCurrentTextColor());
        ((EditText) editor.findViewById(R.id.text_input)).setText("iiWW");
        // Text typed into text_input goes straight to the static selectedTextView.
        assertEquals("iiWW", EditingActivity.selectedTextView.getText().toString());

        // the second font is the monospaced one: every letter as wide as the next
        GridView fonts = editor.findViewById(R.id.font_list);
        assertEquals(3, fonts.getAdapter().getCount());
        // Font 1 is checked by measuring: "ii" and "WW" are equally wide, within 0.01 px, only in
        // a monospaced face.
        fonts.performItemClick(null, 1, 0);
        android.graphics.Paint paint = EditingActivity.selectedTextView.getPaint();
        assertEquals(paint.measureText("ii"), paint.measureText("WW"), 0.01F);

        RecyclerView colours = editor.findViewById(R.id.color_list);
        // Colour swatch 3 sets a fixed text colour. Swatch 0 opens the picker instead, and the
        // picked colour also lands in the static textColor.
        TestSupport.tap(colours, 3);
        assertEquals(Color.parseColor("#E91E63"), EditingActivity.selectedTextView.getCurrentTextColor());
        TestSupport.tap(colours, 0);
        int picked = EditorTest.pickColour(0.25F, 0.5F);
        assertEquals(picked, EditingActivity.selectedTextView.getCurrentTextColor());
        assertEquals(picked, EditingActivity.textColor);

        // A second tap on the text button closes the panel.
        editor.textButton.performClick();
        assertEquals(View.GONE, EditingActivity.textPanel.getVisibility());
    }

    @Test
    public void aSaveWritesThePictureAsShownAndTheInterstitialLeadsToTheShareScreen() {
        EditingActivity editor = openEditor();
        ((EditText) editor.findViewById(R.id.text_input)).setText("Eid");
        // Idling lets the typed text lay out before the save draws the screen.
        EditorTest.idle();
        editor.findViewById(R.id.save).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        // The path extra must point into the app_name folder on external storage and end in .jpg.
        String path = share.getStringExtra("temp_savedPath");
        File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
        assertEquals(folder, new File(path).getParentFile());
        assertTrue(path.endsWith(".jpg"));

        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved image has backgroundLayout's width, so it is a drawing of that layout. It is
        // sampled at the top-left corner, at 90% of the height in the middle column where the suit
        // is, and along the text's row.
        assertEquals(EditingActivity.backgroundLayout.getWidth(), saved.getWidth());
        // the background at the top corner, the suit near the bottom's middle, the text in the centre
        assertClose(Color.parseColor("#FFE0B2"), saved.getPixel(2, 2));
        assertClose(Color.parseColor("#B71C1C"), saved.getPixel(saved.getWidth() / 2, saved.getHeight() * 9 / 10));
        // white text: bluer than the background (0xB2) and the suit (0x1C) can be
        assertTrue(Color.blue(centreOfText(saved)) > 230);
    }

    /**
     * Scans the row through the middle of selectedTextView in the saved bitmap, starting from
     * black, and returns the pixel with the highest blue channel. The text view's left, right and
     * top are used directly as bitmap coordinates.
     */
    static int centreOfText(Bitmap saved) {
        View text = EditingActivity.selectedTextView;
        int brightest = Color.BLACK;
        for (int x = text.getLeft(); x < text.getRight(); x++) {
            int pixel = saved.getPixel(x, text.getTop() + text.getHeight() / 2);
            if (Color.blue(pixel) > Color.blue(brightest)) {
                brightest = pixel;
            }
        }
        return brightest;
    }

    /**
     * Each channel must be within 11 of the expected value, which absorbs JPEG error; on failure
     * the message is the actual colour in hex.
     */
    static void assertClose(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }

    @Test
    public void offlineASaveLeadsToTheShareScreenThroughTheContinueDialog() {
        // The network is removed before the editor is created, so the save takes the
        // continue-dialog path.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        EditingActivity editor = openEditor();
        editor.findViewById(R.id.save).performClick();
        // Nothing is started until continue_button is pressed; then the dialog closes and the
        // saved file exists.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(editor.continueDialog.isShowing());
        editor.continueDialog.findViewById(R.id.continue_button).performClick();
        assertFalse(editor.continueDialog.isShowing());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Share_Activity.class.getName(), share.getComponent().getClassName());
        assertTrue(new File(share.getStringExtra("temp_savedPath")).isFile());
    }
}
