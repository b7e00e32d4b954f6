/*
 * Caches one grid cell's four child views, found once at inflation and kept as that cell's tag,
 * along with the adapter that made it.
 */
package com.dalnedex.waterfall.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ViewHolder {
    ImageView imageView;
    ProgressBar progressBar;
    TextView textNew;
    TextView textLoading;
    final ImageGridAdapter adapter;
 
    ViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
