/*
 * Shows a grid of thumbnails from WaterfallConstants.thumbImageIds with a banner ad below it.
 * Tapping a cell stores its position in the ImageProvider singleton and opens MultiTouch, which
 * reads that position back to pick its frame overlay. Back returns to MainActivity and ends this
 * screen.
 */
package com.dalnedex.waterfall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.dalnedex.waterfall.adapter.ImageGridAdapter;
import com.dalnedex.waterfall.constants.WaterfallConstants;
import com.dalnedex.waterfall.base.ActivityBase;
import com.dalnedex.waterfall.base.FileManager;
import com.dalnedex.waterfall.base.ImageProvider;
import com.dalnedex.waterfall.base.StorageType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own grid click listener, so the grid callback comes back to onItemClick here.
 */
public class GridViewActivity extends ActivityBase implements AdapterView.OnItemClickListener {

    GridView gridView;
    List imageList;
    Resources resources2;
    FileManager fileManager;
    File cacheDir;
    private AdView adView;
    ImageProvider imageCache;

    String[] categoryNames;

    public int[] categoryImages;

    // load the thumbnail ids shown in the grid
    private String[] loadCategories() {
        //get values from images
        categoryImages = WaterfallConstants.thumbImageIds;
        // categoryNames is never assigned in this class, so the returned value is not used by
        // onCreate.
        return categoryNames;
    }

    // back button pressed event for move to main activity
    @Override
    public void onBackPressed() {
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already on the back stack instead of stacking a new one
        // on top of it.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        overridePendingTransition(R.anim.rightin, R.anim.rightout);
        finish();
    }
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grid_view_activity);
        // Same singleton instance that MultiTouch reads, which is how the tapped position reaches
        // the editor.
        imageCache = ImageProvider.getInstance();
        resources2 = getResources();
        fileManager = FileManager.getInstance();
        // Resolves a FrameImages directory under external storage, then a Cache directory inside
        // it.
        cacheDir = fileManager.getDirectory(Environment.getExternalStorageDirectory().getAbsolutePath(),
                StorageType.FrameImages);
        cacheDir = fileManager.getDirectory(cacheDir.getAbsolutePath(),
                StorageType.Cache);

        imageList = new ArrayList();
        // Must run before the adapter is built, since it sets categoryImages, which the adapter
        // receives.
        loadCategories();
        gridView = (GridView) findViewById(R.id.gridview);

        // The adapter gets the thumbnail id array, so grid position p always means
        // categoryImages[p].
        gridView.setAdapter(new ImageGridAdapter(appContext, categoryImages));

        gridView.setOnItemClickListener(this);

        adView = (AdView) findViewById(R.id.adView);
        d_2 adRequest = new com.google.android.gms.ads.f()
                .a();
        // Loads the banner into the layout's adView using a request built by the ad library's
        // builder.
        adView.a(adRequest);
    }


    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent myintent = new Intent(getApplicationContext(), MultiTouch.class);
        // Stored before starting MultiTouch, whose bindViews indexes frameImageIds with this same
        // position; e.g. tapping the third thumbnail (position 2) shows the third frame.
        imageCache.setSelectedPosition(position);
        // Passes the thumbnail's resource id, not the position, under the SELECTEDCAT key that
        // MultiTouch.onCreate reads.
        myintent.putExtra("SELECTEDCAT", categoryImages[position]);
        Log.d("dalnedex", "ini res image :" + categoryImages);
        myintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myintent);
        overridePendingTransition(R.anim.in, R.anim.out);
    }
}
