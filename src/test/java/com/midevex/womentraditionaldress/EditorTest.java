/*
 * Robolectric tests of EditingActivity opened on the suit at index 2, with native graphics so that
 * bitmaps hold real pixels. They drive the gallery and camera chooser and its results, the suits
 * thumbnail panel, the backgrounds panel with its colour picker, the rule that only one panel is
 * open at a time, and the exit dialog. Panel state is read from the label colours ON and OFF and
 * from activity fields, some of them static. pickColour and find are also used by
 * EditorTextAndSaveTest.
 */
package com.midevex.womentraditionaldress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midevex.womentraditionaldress.color.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * Label colour of the button whose panel or request is active.
     */
    static final int ON = Color.WHITE;
    /**
     * Label colour of a button that is not active.
     */
    static final int OFF = Color.parseColor("#666972");
    /**
     * A new editor for each test, created by openTheThirdSuit.
     */
    EditingActivity editor;

    @Before
    public void openTheThirdSuit() {
        // position 2 picks the third suit, the same index SuitsFragment would pass for the third
        // grid item.
        editor = Robolectric.buildActivity(EditingActivity.class, new Intent().putExtra("position", 2)).setup().get();
    }

    static int color(TextView label) {
        return label.getCurrentTextColor();
    }

    /**
     * Runs the tasks queued on the main looper, such as dialog shows and posted callbacks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the colour picker at the given fraction of its size, then presses OK. */
    static int pickColour(float x, float y) {
        // Showing the picker dialog may still be queued, so the looper is idled before the latest
        // dialog is looked up.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The picker sits somewhere inside the dialog's decor view, so find searches the whole
        // tree.
        ColorPickerView picker = find(dialog.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at fractions of the laid-out size; for example (0.5, 0.25) touches
        // half the width and a quarter of the height.
        picker.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                picker.getWidth() * x, picker.getHeight() * y, 0));
        // OK passes the touched colour to the two-argument callback.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Returns the colour colorAt should give for the same fractions; for (0.5, 0.25) that is
        // hue 180, saturation 1 and brightness 0.75.
        return Color.HSVToColor(new float[]{360 * x, 1, 1 - y});
    }

    /**
     * Depth-first search of the view tree that returns the first ColorPickerView it finds, or null
     * if there is none.
     */
    static ColorPickerView find(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aPhotoFromTheGalleryShowsBehindTheSuitAndTheBarsComeBack() throws Exception {
        // A pixel check that the third suit's drawable is showing before anything changes.
        assertEquals(Color.parseColor("#0D47A1"), suitPixel());
        // Opening the chooser lights the gallery label while the request is pending.
        editor.galleryButton.performClick();
        assertEquals(ON, color(editor.galleryText));
        // The started intent is a chooser: the gallery GET_CONTENT intent for images is its
        // EXTRA_INTENT, and the camera capture intent is its first initial intent.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        Intent gallery = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        Intent camera = (Intent) request.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // A 40x30 PNG of a single colour, registered under the uri, so that loading the result
        // gives a known width and pixel.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.MAGENTA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://media/external/images/1");
        shadowOf(editor.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // A result that carries a uri is read through the content resolver, and the photo is
        // shown; the gallery label is OFF again afterwards.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        Bitmap shown = ((BitmapDrawable) editor.userPhoto.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(Color.MAGENTA, shown.getPixel(5, 5));
        assertEquals(OFF, color(editor.galleryText));

        // the whole picture shows until the suit is tapped; then the bars are back for good
        assertEquals(View.GONE, editor.topBar.getVisibility());
        assertEquals(View.GONE, editor.bottomBar.getVisibility());
        // Tapping the suit brings the bars back; the suit then stops being clickable, so the bars
        // stay.
        editor.suitImage.performClick();
        assertEquals(View.VISIBLE, editor.topBar.getVisibility());
        assertEquals(View.VISIBLE, editor.bottomBar.getVisibility());
        assertFalse(editor.barsHidden);
        assertFalse(editor.suitImage.isClickable());

        // the camera hands back a bitmap instead of a uri
        editor.galleryButton.performClick();
        Intent result = new Intent().putExtra("data", Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        assertEquals(20, ((BitmapDrawable) editor.userPhoto.getDrawable()).getBitmap().getWidth());
    }

    /**
     * Samples the middle column two rows above the bottom edge of the suit bitmap, where the
     * suit's colour is expected.
     */
    int suitPixel() {
        Bitmap suit = ((BitmapDrawable) editor.suitImage.getDrawable()).getBitmap();
        return suit.getPixel(suit.getWidth() / 2, suit.getHeight() - 2);
    }

    @Test
    public void theSuitsPanelSwapsTheSuitAndGrowsTheCentredThumbnail() {
        // Opening the suits panel lights its label, and the thumbnail adapter has one item per
        // suit, three in all.
        editor.suitsButton.performClick();
        assertEquals(View.VISIBLE, editor.thumbnailPanel.getVisibility());
        assertEquals(ON, color(editor.suitsText));
        assertEquals(3, editor.thumbnailGallery.getAdapter().getCount());

        // The static selectedPosition is updated only when the looper runs the selection callback,
        // hence the idle.
        editor.thumbnailGallery.setSelection(1);
        idle();
        assertEquals(1, EditingActivity.selectedPosition);
        // getView with no view to recycle inflates fresh items; the centred item at the selected
        // position must have a wider image than the others.
        int centred = editor.thumbnailAdapter.getView(1, null, editor.thumbnailGallery).findViewById(R.id.ivPic).getLayoutParams().width;
        int other = editor.thumbnailAdapter.getView(0, null, editor.thumbnailGallery).findViewById(R.id.ivPic).getLayoutParams().width;
        assertTrue(centred > other);

        // Clicking thumbnail 0 swaps the suit drawable, checked by pixel, and closes the panel.
        editor.thumbnailGallery.performItemClick(null, 0, 0);
        assertEquals(Color.parseColor("#B71C1C"), suitPixel());
        assertEquals(View.GONE, editor.thumbnailPanel.getVisibility());
        assertEquals(OFF, color(editor.suitsText));
    }

    @Test
    public void theBackgroundsPanelSetsAPictureOrAPickedColour() {
        // There are four background choices; item 2 is a picture, set as a BitmapDrawable on the
        // static backgroundLayout, and choosing it closes the panel.
        editor.bgsButton.performClick();
        assertEquals(View.VISIBLE, editor.bgsPanel.getVisibility());
        assertEquals(ON, color(editor.bgsLabel));
        assertEquals(4, editor.gallery.getAdapter().getCount());

        editor.gallery.performItemClick(null, 2, 0);
        assertEquals(View.GONE, editor.bgsPanel.getVisibility());
        Bitmap background = ((BitmapDrawable) EditingActivity.backgroundLayout.getBackground()).getBitmap();
        assertEquals(Color.parseColor("#B3E5FC"), background.getPixel(1, 1));

        editor.bgsButton.performClick();
        // Item 0 opens the colour picker instead; the picked colour becomes a ColorDrawable
        // background and is kept in selectedColor.
        editor.gallery.performItemClick(null, 0, 0);
        int picked = pickColour(0.5F, 0.25F);
        assertEquals(picked, ((ColorDrawable) EditingActivity.backgroundLayout.getBackground()).getColor());
        assertEquals(picked, editor.selectedColor);
    }

    @Test
    public void onePanelIsOpenAtATimeAndASecondTapClosesItUnlessItIsToReopen() {
        // Opening the backgrounds panel while the suits panel is open closes the suits panel and
        // turns its label OFF.
        editor.suitsButton.performClick();
        editor.bgsButton.performClick();
        assertEquals(View.GONE, editor.thumbnailPanel.getVisibility());
        assertEquals(OFF, color(editor.suitsText));
        assertEquals(View.VISIBLE, editor.bgsPanel.getVisibility());

        // With reopenBgs set, a tap on the open panel keeps it open and clears the flag; the next
        // tap closes it.
        editor.reopenBgs = true;
        editor.bgsButton.performClick();
        assertEquals(View.VISIBLE, editor.bgsPanel.getVisibility());
        assertEquals(ON, color(editor.bgsLabel));
        assertFalse(editor.reopenBgs);
        editor.bgsButton.performClick();
        assertEquals(View.GONE, editor.bgsPanel.getVisibility());
        assertEquals(OFF, color(editor.bgsLabel));

        // Opening the suits panel also closes the text panel. suitsReopen works like reopenBgs,
        // and the closing tap leaves suitsTabOpen false.
        editor.textButton.performClick();
        editor.suitsButton.performClick();
        assertEquals(View.GONE, EditingActivity.textPanel.getVisibility());
        editor.suitsReopen = true;
        editor.suitsButton.performClick();
        assertEquals(View.VISIBLE, editor.thumbnailPanel.getVisibility());
        editor.suitsButton.performClick();
        assertEquals(View.GONE, editor.thumbnailPanel.getVisibility());
        assertFalse(editor.suitsTabOpen);
    }

    @Test
    public void backAsksBeforeLeavingTheEditor() {
        // Back opens exitDialog instead of finishing; No dismisses the dialog and keeps the editor
        // open.
        editor.onBackPressed();
        editor.exitDialog.findViewById(R.id.no).performClick();
        assertFalse(editor.exitDialog.isShowing());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        // Yes finishes the editor and clears the static isActive flag.
        editor.exitDialog.findViewById(R.id.yes).performClick();
        assertTrue(editor.isFinishing());
        assertFalse(EditingActivity.isActive);
    }
}
