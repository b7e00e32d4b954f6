package com.dalnedex.waterfall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Walks the app from its start as a user does, opening each screen from the intent the app started. */
final class Flow {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the camera button and answers with the given result; returns the capture request. */
    static IntentForResult camera(MainActivity main, int resultCode, Intent result) {
        main.findViewById(R.id.buttonTakeImageCam).performClick();
        // Robolectric records the request instead of launching a camera, so the test supplies the
        // camera's answer itself.
        IntentForResult capture = shadowOf(main).getNextStartedActivityForResult();
        // The result is delivered to onActivityResult under the capture's own request code.
        shadowOf(main).receiveResult(capture.intent, resultCode, result);
        return capture;
    }

    static Intent photo(Bitmap bitmap) {
        // "data" is the extra where ACTION_IMAGE_CAPTURE returns a small thumbnail when no output
        // URI is given.
        return new Intent().putExtra("data", bitmap);
    }

    static GridViewActivity grid(Bitmap bitmap) {
        MainActivity main = start();
        camera(main, Activity.RESULT_OK, photo(bitmap));
        // Robolectric starts no activity itself, so each next screen is built from the intent the
        // previous one recorded.
        return open(GridViewActivity.class, shadowOf(main).getNextStartedActivity());
    }

    static void tap(GridViewActivity grid, int position) {
        GridView cells = grid.findViewById(R.id.gridview);
        // performItemClick needs a view, so getView builds a fresh cell. The position also serves
        // as the row id.
        cells.performItemClick(cells.getAdapter().getView(position, null, cells), position, position);
    }

    /** From the start, through the camera and the grid, into the editor with frame position. */
    static MultiTouch editor(Bitmap bitmap, int position) {
        GridViewActivity grid = grid(bitmap);
        tap(grid, position);
        return open(MultiTouch.class, shadowOf(grid).getNextStartedActivity());
    }

    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }
}
