/*
 * Shows folder names as a list in which every row looks the same: black size-18 text centered
 * vertically, an empty left image and an arrow image from assets on the right. The row count is
 * taken from the list size once, in the constructor, while getItem and getView read the list by
 * position each time.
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
import com.template.util.Constants;

import java.util.ArrayList;

public class Gallary_Folders_List_Adapter extends BaseAdapter{

	
	private int noOfRows;
	private Activity activity;
	
	
	private ArrayList< String> folder;
	private LayoutInflater inflater = null;

	public Gallary_Folders_List_Adapter(Activity activity, ArrayList< String> folder) {

		// Later changes to folder don't change the count. If the list shrinks, folder.get throws
		// for the missing positions; getView's catch prints it and the reused row stays as it was.
		this.noOfRows=folder.size();
		this.activity=activity;
		this.folder = folder;
		
		inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return noOfRows;
	}

	@Override
	public Object getItem(int position) {
		return folder.get(position);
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
        		
            	holder.textView.setTextSize(18);
            	holder.textView.setTextColor(Color.parseColor("#000000"));	 
                holder.textView.setText(folder.get(position));

                // The tags mark the images by name: empty for the left, "arrow" for the right.
                holder.leftImageView.setTag("");
                holder.rightImageView.setTag("arrow");
                holder.leftImageView.setAdjustViewBounds(true);
                // With adjustViewBounds on, both images are held to at most 20 by 20 pixels,
                // keeping their aspect ratio.
                holder.leftImageView.setMaxHeight(20);
                holder.leftImageView.setMaxWidth(20);
                
                holder.rightImageView.setAdjustViewBounds(true);
                holder.rightImageView.setMaxHeight(20);
                holder.rightImageView.setMaxWidth(20);
                
                holder.textView.setGravity(Gravity.CENTER_VERTICAL);
           
                try
    			{
                	/*** SET IMAGE********/
                	Drawable arrowDrawable = Drawable.createFromStream(activity.getResources().getAssets().open(Constants.densityFolder+"arrow"+".png"), null);
                	holder.rightImageView.setImageDrawable(arrowDrawable);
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
