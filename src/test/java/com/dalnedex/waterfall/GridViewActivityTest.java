/*
 * Drives the grid screen along the same camera path a user takes, then checks what it shows and
 * where a tap and a back press lead. The whole screen is checked in one test, so an early failure
 * hides the later checks.
 */
package com.dalnedex.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalnedex.waterfall.base.ImageProvider;
import com.dalnedex.waterfall.constants.WaterfallConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GridViewActivityTest {

    @Test
    public void gridShowsThumbnailsInOrderAndOpensEditorForTappedFrame() {
        GridViewActivity grid = Flow.grid(Flow.solid(8, 8, Color.RED));
        // Opening the grid is expected to create this cache folder under external storage.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "FrameImages/Cache").isDirectory());

        GridView cells = grid.findViewById(R.id.gridview);
        assertEquals(52, cells.getAdapter().getCount());
        for (int i = 0; i < 52; i++) {
            ImageView picture = cells.getAdapter().getView(i, null, cells).findViewById(R.id.picture);
            // Cell i shows thumb_waterfall_(i+1): position 0 maps to thumb_waterfall_1 and
            // position 51 to thumb_waterfall_52.
            int thumb = grid.getResources().getIdentifier("thumb_waterfall_" + (i + 1), "drawable", grid.getPackageName());
            assertEquals(thumb, shadowOf(picture.getDrawable()).getCreatedFromResId());
        }

        Flow.tap(grid, 7);
        Intent editor = shadowOf(grid).getNextStartedActivity();
        assertEquals(MultiTouch.class.getName(), editor.getComponent().getClassName());
        // The editor gets the id at the tapped index of the constants' table, and the image
        // provider keeps the index itself.
        assertEquals(WaterfallConstants.thumbImageIds[7], editor.getIntExtra("SELECTEDCAT", 0));
        assertEquals(7, ImageProvider.getInstance().getSelectedPosition());

        grid.onBackPressed();
        Intent main = shadowOf(grid).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Only the clear-top flag may be set, since getFlags is compared whole.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertTrue(grid.isFinishing());
    }
}
