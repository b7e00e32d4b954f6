/*
 * Drives the start screen through its permission request, gallery pick, camera capture and back
 * dialog, checking what each hands on and which screen it starts. The gallery is faked by a
 * content provider registered under the authority "gallery", whose one row names the file the test
 * writes. Each answer goes back through receiveResult with the very intent the screen started, so
 * it reaches the matching request code. Singletons such as the image provider keep their state
 * from one step to the next within a test.
 */
package com.dalnedex.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.dalnedex.waterfall.base.ImageProvider;
import com.dalnedex.waterfall.json.HijabApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** The gallery's content provider: one MediaStore row naming the picked file. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can change the row between picks; null gives a row with no file path.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uri, projection and selection are ignored: every query returns this one-row,
            // one-column cursor.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * Only query is read by these tests; the remaining members just satisfy the abstract
         * class.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void startShowsScreenLoadsInterstitialAndAsksForCameraUntilGranted() {
        MainActivity main = Flow.start();

        assertTrue(main.findViewById(R.id.buttonTakeImageActivity).isShown());
        assertTrue(main.findViewById(R.id.buttonTakeImageCam).isShown());
        // Starting the screen is expected to load an interstitial at once; a() reports one loaded
        // and not yet shown.
        assertTrue(((HijabApplication) main.getApplication()).getInterstitial().a());
        // The camera permission is asked for at start under request code 101.
        IntentForResult ask = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(101, ask.requestCode);
        String names = PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES;
        assertEquals(Manifest.permission.CAMERA, ask.intent.getStringArrayExtra(names)[0]);

        // The result the permission dialog would hand back with the camera denied.
        Intent denied = new Intent().putExtra(names, new String[]{Manifest.permission.CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_DENIED});
        // With a rationale to show, the denial counts as one the user may reconsider, so the
        // screen is expected to ask again.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        shadowOf(main).receiveResult(ask.intent, Activity.RESULT_OK, denied);

        IntentForResult again = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(101, again.requestCode);
        assertEquals(Manifest.permission.CAMERA, again.intent.getStringArrayExtra(names)[0]);

        // Denied with "don't ask again": the system would refuse at once, so it is not asked again.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        shadowOf(main).receiveResult(again.intent, Activity.RESULT_OK, denied);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void galleryPickHandsPhotoOnAndOpensGrid() throws Exception {
        MainActivity main = Flow.start();
        main.findViewById(R.id.buttonTakeImageActivity).performClick();
        // Before storage is marked mounted, the click must not start the picker under request code
        // 3.
        assertNotEquals("no picker while storage is unmounted", 3,
                shadowOf(main).peekNextStartedActivityForResult().requestCode);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A 256 by 192 blue PNG in a temp file serves as the photo the gallery returns.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Flow.solid(256, 192, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registering under the authority "gallery" makes the content uri below resolve to the
        // Gallery provider.
        Robolectric.buildContentProvider(Gallery.class).create("gallery");
        Intent picked = new Intent().setData(Uri.parse("content://gallery/images/1"));

        main.findViewById(R.id.buttonTakeImageActivity).performClick();
        IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3, pick.requestCode);
        // The pick goes through a chooser rather than straight to one gallery app.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // The only start on record is still the chooser itself, so a cancel opened nothing.
        assertSame("a cancelled pick starts nothing", pick.intent, shadowOf(main).getNextStartedActivity());
        Gallery.path = null;
        // Cleared so the null check below sees only what this next result starts.
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertNull("a pick with no file path starts nothing", shadowOf(main).getNextStartedActivity());

        Gallery.path = file.getPath();

        // The interstitial loaded at start is shown; the grid opens when it closes.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        Bitmap handed = ImageProvider.getInstance().getBitmap();
        assertEquals("decoded at a quarter, as 256 / 64 asks", 64, handed.getWidth());
        // The colour must survive the PNG round trip and the downsampled decode.
        assertEquals(Color.BLUE, handed.getPixel(5, 5));
        assertEquals(GridViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // false means the interstitial was used up by being shown before the grid opened.
        assertFalse(((HijabApplication) main.getApplication()).getInterstitial().a());

        // With none loaded, the grid opens at once.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        assertEquals(GridViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraHandsThumbnailOnAndTellsCancelAndFailure() {
        MainActivity main = Flow.start();
        Bitmap thumbnail = Flow.solid(16, 16, Color.RED);

        // Flow.camera taps the camera button and answers with this thumbnail in the "data" extra.
        IntentForResult capture = Flow.camera(main, Activity.RESULT_OK, Flow.photo(thumbnail));
        assertEquals(100, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // assertSame: the screen passes on the very bitmap object from the result, not a decoded
        // copy.
        assertSame(thumbnail, ImageProvider.getInstance().getBitmap());
        assertEquals(GridViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A cancelled capture and any other non-OK code each end in a toast rather than the grid.
        Flow.camera(main, Activity.RESULT_CANCELED, null);
        assertEquals("User cancelled image capture", ShadowToast.getTextOfLatestToast());
        Flow.camera(main, Activity.RESULT_FIRST_USER, null);
        assertEquals("Sorry! Failed to capture image", ShadowToast.getTextOfLatestToast());
        // The next started activity is still a capture request, so neither failure opened the
        // grid.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void backShowsPromoteDialog() {
        MainActivity main = Flow.start();
        main.onBackPressed();
        // Back shows the promote dialog instead of finishing at once.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        String store = main.getString(R.string.promote_url);

        dialog.findViewById(R.id.dialog_download).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The promoted image is expected to lead to the same store page, since its listener is a
        // plain subclass of the download listener.
        assertEquals(store, download.getDataString());
        dialog.findViewById(R.id.img_promote).performClick();
        assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());

        // The close mark only dismisses the dialog; the exit button is what finishes the screen.
        dialog.findViewById(R.id.xClick).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());
        dialog.findViewById(R.id.dialog_exit).performClick();
        assertTrue(main.isFinishing());
    }
}
