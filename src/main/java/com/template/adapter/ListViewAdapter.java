/*
 * Binds list rows from the ListRowBean entries of a ListViewBean. Each entry gives the row's text,
 * text size and color, and left and right image names with maximum sizes. The row count is the
 * noOfRows passed in, not the list size. A position past the end of the list throws in get and is
 * caught, leaving that reused row's content in place. Left images load from the root of the
 * assets, right images from Constants.densityFolder.
 */
package com.template.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.bean.ListRowBean;
import com.template.bean.ListViewBean;
import com.template.util.Constants;

import java.io.InputStream;
import java.util.ArrayList;

public class ListViewAdapter extends BaseAdapter{

	
	int noOfRows;
	Activity activity;
	ListViewBean listViewBean;
	
	private ArrayList<ListRowBean> listRowBeansList;
	private LayoutInflater inflater = null;
	ListRowBean listRowBean=null;
	public ImageLoader imageLoader;
	public ListViewAdapter(int noOfRows,Activity activity,ListViewBean listViewBean) {

		this.noOfRows=noOfRows;
		this.activity=activity;
		this.listViewBean = listViewBean;
		// The row list is read from the bean once, here; getView takes rows from it by position.
		this.listRowBeansList=listViewBean.getListRowBeansList();
		
		inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 imageLoader = new ImageLoader(activity.getApplicationContext());
	}

	@Override
	public int getCount() {
		return noOfRows;
	}

	@Override
	public Object getItem(int position) {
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
            vi = inflater.inflate(R.layout.row, null);
		
			/**** View Holder Object to contain row.xml file elements ****/
            holder = new ViewHolder();
            holder.textView = (TextView)vi.findViewById(R.id.textView);
            holder.leftImageView = (ImageView)vi.findViewById(R.id.leftImageView);
            holder.rightImageView = (ImageView)vi.findViewById(R.id.rightImageView);
    		holder.relativeLayout=(RelativeLayout)vi.findViewById(R.id.rowLayout);
            
            /************  Store holder in the view's tag ************/
            vi.setTag(holder);
        }
        else
        	holder=(ViewHolder)vi.getTag();
        
        try
        {
        		// This field is overwritten on every bind and holds the last bound row.
        		listRowBean = listRowBeansList.get(position);
        		
            	holder.textView.setTextSize(listRowBean.getTextSize());	
            	// A malformed color string throws here and skips the rest of binding for this row,
            	// images included.
            	holder.textView.setTextColor(Color.parseColor(listRowBean.getTextColor()));	 
                holder.textView.setText(listRowBean.getText());
                // Each image view's tag holds its image name.
                holder.leftImageView.setTag(listRowBean.getImageLeft());
                holder.rightImageView.setTag(listRowBean.getImageRight());
                holder.leftImageView.setAdjustViewBounds(true);
                // These maximum sizes only take effect because adjustViewBounds is on; the image
                // is scaled down to fit, keeping its aspect ratio.
                holder.leftImageView.setMaxHeight(listRowBean.getImageLeftHeight());
                holder.leftImageView.setMaxWidth(listRowBean.getImageLeftWidth());
                
                holder.rightImageView.setAdjustViewBounds(true);
                holder.rightImageView.setMaxHeight(listRowBean.getImageRightHeight());
                holder.rightImageView.setMaxWidth(listRowBean.getImageRightWidth());
                
                holder.textView.setGravity(Gravity.CENTER_VERTICAL);
                      
               
	            
	            /*** SET IMAGE********/
	        	try
				{
	        		Drawable drawable;
	            	// An empty name skips loading, so the view keeps the drawable it already had.
	            	// A name "home" loads "home.png" from the asset root.
	            	if(!(listRowBean.getImageLeft()).equalsIgnoreCase(""))
	            	{
	            		InputStream in = activity.getResources().getAssets().open(listRowBean.getImageLeft()+".png");
	            		drawable = Drawable.createFromStream(in, null);
	            		in.close();
	            		holder.leftImageView.setImageDrawable(drawable);
	            	}
	            	// The right image is tried only if the left one loaded or was skipped; a
	            	// failure on the left jumps to the catch. A name "arrow" loads
	            	// Constants.densityFolder + "arrow.png".
	            	if(!(listRowBean.getImageRight()).equalsIgnoreCase(""))
	            	{
	            		InputStream in = activity.getResources().getAssets().open(Constants.densityFolder+listRowBean.getImageRight()+".png");
	            		drawable = Drawable.createFromStream(in, null);
	            		in.close();
	            		holder.rightImageView.setImageDrawable(drawable);
	            	}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
	        	
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
		
		return vi;
	}
	
	public static class ViewHolder
	{
		public TextView textView;
		public ImageView leftImageView;
		public ImageView rightImageView;
		public RelativeLayout relativeLayout;
	}

}
