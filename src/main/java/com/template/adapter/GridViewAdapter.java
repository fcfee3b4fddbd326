/*
 * Binds title i, image name i and colour i to cell i, inflating grid_adapter once per cell and
 * caching its views in a ViewHolder tag. Images are read from the assets under
 * Constants.densityFolder, and colours are parsed as Android colour strings. Any failure while
 * binding a cell is printed and leaves that cell as far as it got, rather than stopping the grid.
 */
package com.template.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.util.ArrayList;

/**
 * One grid cell per title: the image from Constants.densityFolder of the assets above its text in
 * the cell's colour. The three lists run parallel, in the grid's row order.
 */
public class GridViewAdapter extends BaseAdapter{

	Activity activity;
	private ArrayList<String> titleList;
	private ArrayList<String> imageList;
	private ArrayList<String> textColorList;
	private LayoutInflater inflater = null;

	public GridViewAdapter(Activity activity,ArrayList<String> titleList,ArrayList<String> imageList,ArrayList<String> textColorList) {
		this.activity=activity;
		this.titleList=titleList;
		this.imageList=imageList;
		this.textColorList=textColorList;
		inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The count follows titleList, so imageList and textColorList must be at least as long, or
		// binding throws and is caught below.
		return titleList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the title.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		ViewHolder holder;
		if(vi==null)
		{
			vi = inflater.inflate(R.layout.grid_adapter, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView)vi.findViewById(R.id.gridImageView);
			holder.textView = (TextView)vi.findViewById(R.id.gridTextView);
			vi.setTag(holder);
		}
		else
			holder=(ViewHolder)vi.getTag();

		try
		{
			// The title is set before the image and colour, so it is still shown when either of
			// them fails.
			holder.textView.setText(titleList.get(position));
			// An empty image name leaves the cell without an image, an empty colour keeps the
			// layout's colour.
			if(!imageList.get(position).equalsIgnoreCase("")){
				// A recycled cell whose new image name is empty keeps the drawable it already had.
				holder.imageView.setImageDrawable(CommonFunctions.getDrawableFromAssets(activity, Constants.densityFolder+imageList.get(position)));
			}
			if(!textColorList.get(position).equalsIgnoreCase("")){
				// Color.parseColor takes forms such as "#RRGGBB"; an unknown string throws
				// IllegalArgumentException, which is caught below, and the text keeps its current
				// colour.
				holder.textView.setTextColor(Color.parseColor(textColorList.get(position)));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return vi;
	}

	/**
	 * Caches the two views of a cell, so recycled cells skip findViewById.
	 */
	public static class ViewHolder
	{
		public ImageView imageView;
		public TextView textView;
	}
}
