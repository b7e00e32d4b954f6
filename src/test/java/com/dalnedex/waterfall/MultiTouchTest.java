/*
 * Opens the editor from the start screen with a 100 by 100 green photo, then checks the shown
 * frame, the touch gestures, and the save, set, share and frame actions. Buttons are found by
 * their visible text, and touch events are built by hand with one pointer per x,y pair. Writes are
 * made to fail by putting a plain file where the pictures' folder goes. The photo's image matrix
 * carries over from one gesture to the next within a test, so each expected value depends on the
 * gestures before it.
 */
package com.dalnedex.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalnedex.waterfall.json.HijabApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiTouchTest {

    /**
     * One bitmap shared by all tests; the editor is expected to show this same object.
     */
    private static final Bitmap PHOTO = Flow.solid(100, 100, Color.GREEN);

    /** Taps the editor's button that shows the given text, as its onClick names. */
    private static void press(MultiTouch editor, int text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches on contained text regardless of case, so the first view whose
        // text holds the string is the one clicked.
        editor.getWindow().getDecorView().findViewsWithText(found, editor.getString(text), View.FIND_VIEWS_WITH_TEXT);
        // Throws if no view shows the text.
        found.get(0).performClick();
    }

    /** One touch event; xy holds each finger's x and y, the pointer index goes into the action. */
    private static void touch(View view, int action, float... xy) {
        // Two floats make one pointer; an odd trailing value is dropped by the integer division.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow index order, so finger 0 is always the first x,y pair.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Presses the button while a plain file stands where the pictures' folder goes, so nothing can be written there. */
    private static void pressBlocked(MultiTouch editor, int text) throws IOException {
        // The same relative path the save test reads, named after app_name.
        File folder = new File("sdcard", editor.getString(R.string.app_name));
        File[] old = folder.listFiles();
        // listFiles gives null when the folder is missing or is a file, so both cases pass
        // through.
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        // A folder can only be deleted once empty; then a plain file takes its name, so the folder
        // cannot be made or written.
        folder.delete();
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        press(editor, text);
        // Removed afterwards so later presses and tests find the path free.
        folder.delete();
    }

    private static float[] values(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values;
    }

    private static boolean near(int pixel, int color) {
        // Each channel may differ by at most 39, which tolerates small colour shifts from drawing
        // and encoding.
        return Math.abs(Color.red(pixel) - Color.red(color)) < 40 && Math.abs(Color.green(pixel) - Color.green(color)) < 40
                && Math.abs(Color.blue(pixel) - Color.blue(color)) < 40;
    }

    private static Intent chosen(MultiTouch editor, String title) {
        // The editor wraps its intent in a chooser; the title tells set and share apart, and the
        // wrapped intent is returned.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void editorShowsPhotoUnderChosenFrameAndTouchMovesZoomsAndTurnsIt() {
        MultiTouch editor = Flow.editor(PHOTO, 5);
        ImageView photo = editor.findViewById(R.id.imageView);
        ImageView overlay = editor.findViewById(R.id.imageView2);
        assertSame(PHOTO, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        int frame = editor.getResources().getIdentifier("waterfall_6", "drawable", editor.getPackageName());
        assertEquals(frame, shadowOf(overlay.getDrawable()).getCreatedFromResId());

        // The action for a second finger going down, with pointer index 1 packed into the upper
        // bits.
        int pointerDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(overlay, MotionEvent.ACTION_DOWN, 10, 10);
        touch(overlay, MotionEvent.ACTION_MOVE, 40, 30);
        touch(overlay, MotionEvent.ACTION_UP, 40, 30);
        // Dragging from (10,10) to (40,30) moves the photo 30 across and 20 down.
        assertEquals(30f, values(photo)[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, values(photo)[Matrix.MTRANS_Y], 0.01f);

        touch(overlay, MotionEvent.ACTION_DOWN, 100, 100);
        // The second finger lands 100 to the right of the first, so the starting span is 100.
        touch(overlay, pointerDown, 100, 100, 200, 100);
        touch(overlay, MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        touch(overlay, MotionEvent.ACTION_UP, 50, 100);
        // The fingers end 200 apart (50 to 250), so the scale doubles from 1 to 2.
        assertEquals(2f, values(photo)[Matrix.MSCALE_X], 0.01f);

        touch(overlay, MotionEvent.ACTION_DOWN, 100, 100);
        touch(overlay, pointerDown, 100, 100, 200, 100);
        // The fingers turn from horizontal to vertical at the same span of 100, a quarter turn;
        // with the scale of 2 kept from the pinch, the x scale becomes 2 times cos 90°, which is
        // 0, and the x skew becomes 2 in size. No ACTION_UP follows, so the matrix is read
        // mid-gesture.
        touch(overlay, MotionEvent.ACTION_MOVE, 150, 50, 150, 150);
        assertEquals(0f, values(photo)[Matrix.MSCALE_X], 0.01f);
        assertEquals(2f, Math.abs(values(photo)[Matrix.MSKEW_X]), 0.01f);
    }

    @Test
    public void saveWritesFramedPhotoAndScansItOrTellsFailure() throws IOException {
        MultiTouch editor = Flow.editor(PHOTO, 0);
        File folder = new File("sdcard", editor.getString(R.string.app_name));
        // Names present before saving, so the new file can be found by difference.
        Set<String> before = new HashSet<>(Arrays.asList(folder.exists() ? folder.list() : new String[0]));

        press(editor, R.string.save);

        Set<String> after = new HashSet<>(Arrays.asList(folder.list()));
        after.removeAll(before);
        // Exactly one new name is expected, and the iterator takes it.
        File saved = new File(folder, after.iterator().next());
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath());
        // The centre pixel (50,50) must show the photo, while a pixel 2 in from the left edge at
        // mid height must match the frame's top-left colour, so the frame is drawn over the photo.
        assertTrue(near(picture.getPixel(50, 50), Color.GREEN));
        int frameColor = BitmapFactory.decodeResource(editor.getResources(), R.drawable.waterfall_1).getPixel(0, 0);
        assertTrue(near(picture.getPixel(2, picture.getHeight() / 2), frameColor));
        assertEquals("save image...", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));

        // A failed save must add no scanned path, checked by comparing the count before and after.
        int scanned = ShadowMediaScannerConnection.getSavedPaths().size();
        pressBlocked(editor, R.string.save);
        assertEquals("Sorry! Failed to save image", ShadowToast.getTextOfLatestToast());
        assertEquals(scanned, ShadowMediaScannerConnection.getSavedPaths().size());
    }

    @Test
    public void setOffersWrittenPictureAsImageOrTellsFailure() {
        MultiTouch editor = Flow.editor(PHOTO, 0);
        press(editor, R.string.set);

        Intent set = chosen(editor, "Set Image As");
        assertEquals(Intent.ACTION_ATTACH_DATA, set.getAction());
        // The picture is offered as a file uri, and that file must exist with content.
        assertEquals("file", set.getData().getScheme());
        assertTrue(new File(set.getData().getPath()).length() > 0);

        shadowOf(editor).clearNextStartedActivities();
        // External storage now points at a folder under target, after which set is expected to
        // fail with a toast and start nothing.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "no-storage"));
        press(editor, R.string.set);
        assertEquals("Sorry! Failed to set image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void shareOffersWrittenPictureWithLineNamingAppOrTellsFailure() throws IOException {
        MultiTouch editor = Flow.editor(PHOTO, 0);
        press(editor, R.string.share);

        Intent share = chosen(editor, "Share Image");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).length() > 0);
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share text must name the app and carry a store details link for the package.
        assertTrue(text.contains(editor.getString(R.string.app_name)));
        assertTrue(text.contains("details?id=com.dalnedex.waterfall"));

        shadowOf(editor).clearNextStartedActivities();
        pressBlocked(editor, R.string.share);
        assertEquals("Sorry! Failed to share image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void frameButtonAndBackReturnToGridThroughInterstitial() {
        MultiTouch editor = Flow.editor(PHOTO, 0);
        // The frame button and the back press are expected to end the same way.
        press(editor, R.string.frame);
        assertReturnedToGrid(editor);

        editor = Flow.editor(PHOTO, 0);
        editor.onBackPressed();
        assertReturnedToGrid(editor);
    }

    private static void assertReturnedToGrid(MultiTouch editor) {
        // a() false means the interstitial was shown, and so used up, before the grid opened.
        assertFalse("the interstitial was shown", ((HijabApplication) editor.getApplication()).getInterstitial().a());
        Intent grid = shadowOf(editor).getNextStartedActivity();
        assertEquals(GridViewActivity.class.getName(), grid.getComponent().getClassName());
        // Only the clear-top flag may be set, since getFlags is compared whole.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, grid.getFlags());
        assertTrue(editor.isFinishing());
    }
}
