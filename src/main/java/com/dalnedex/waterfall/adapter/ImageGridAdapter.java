/*
 * Feeds a grid with one cell per drawable id in the given array, with count and items read
 * straight from that array. Each new cell is inflated from grid_item once, and its child views are
 * found and kept in a ViewHolder set as the view's tag, so recycled cells reuse them.
 */
package com.dalnedex.waterfall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalnedex.waterfall.R;

public class ImageGridAdapter extends BaseAdapter {
	Context context;
	private int[] imageIds;
	LayoutInflater inflater;
	
	public ImageGridAdapter(Context context, int[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;
	}
	@Override
	public int getCount() {
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return imageIds[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so position 3 reports id 3.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with a null parent drops the root's layout params, and the lint warning
			// for this is suppressed above.
			convertView = inflater.inflate(R.layout.grid_item, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.picture);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress);
			holder.textNew = (TextView) convertView.findViewById(R.id.textViewNew);
			holder.textLoading = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every field is rebound on each call, since a recycled cell may still show another
		// position's image and text.
		holder.imageView.setImageResource(imageIds[pos]);
		holder.textNew.setText(" Please Wait...");
		holder.textLoading.setText("Image Loading");
		return convertView;
	}
}
