/*
 * Feeds a Gallery with image views built from a list of strings. Each string is either an http or
 * https URL, handed to ImageLoader, or a local file path, decoded with BitmapFactory. The
 * constructor reads the screen's display metrics and the GalleryTheme background once; getView
 * uses them to size each image by screen density and give it that background. getView inflates
 * gallery_image and keeps a holder in its tag, but the view it returns is the holder's own
 * ImageView.
 */
package com.template.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.alberix.ACI.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {

	private Context cont;
	private ArrayList<String> thumbNailURList;
	
	private LayoutInflater inflater = null;
	Activity activity;
	DisplayMetrics metrics = null;
	int GalItemBg;
	ImageLoader imageLoader;
	
	public GalleryAdapter(Context c, ArrayList<String> thumbNailURList,Activity activity) {
		cont = c;
		this.thumbNailURList =thumbNailURList;
		this.activity=activity;
		imageLoader = new ImageLoader(c);
		// Index 0 of GalleryTheme gives the background resource, or 0 when unset; the TypedArray
		// is recycled once that value has been read.
		TypedArray typArray = c.obtainStyledAttributes(R.styleable.GalleryTheme);
		GalItemBg = typArray.getResourceId(0, 0);
		metrics = new DisplayMetrics();
		inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		typArray.recycle();
	}
	
	//---returns the number of images---
	public int getCount() {
		return thumbNailURList.size();
	}

	//---returns the position as the item---
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	//---returns an ImageView view---
	public View getView(int position, View vi, ViewGroup parent) 
	
	{
		ViewHolder holder;
        if(vi==null)
        {
            vi = inflater.inflate(R.layout.gallery_image, null);
			
			/**** View Holder Object to hold the gallery image view ****/
            holder = new ViewHolder();
            holder.locationImageView = new ImageView(cont);
            
            /************  Store holder in the view's tag ************/
            vi.setTag(holder);
        }
        else
        	holder=(ViewHolder)vi.getTag();

        try
        {
          	/*** SET IMAGE********/
        	 if(thumbNailURList.get(position).startsWith("http://") || thumbNailURList.get(position).startsWith("https://"))
        	 {
        		 imageLoader.DisplayImage(thumbNailURList.get(position).toString(), activity,holder.locationImageView);
        	}
        	else
        	{
	        	String imagePath=thumbNailURList.get(position);
	    		File imgFile = new File(imagePath);
	    		// A path with no file leaves the image unchanged. A file BitmapFactory can't
	    		// decode gives a null bitmap, which clears the image.
	    		if(imgFile.exists())
	    		{
	    			System.out.println(imgFile.getAbsolutePath());
	    			   
	    		    Bitmap bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
	    		   
	    		    holder.locationImageView.setImageBitmap(bitmap);
	    		  }
        	}		
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        
        // Only low, medium and high density get a size here, for example 125 by 125 pixels on
        // medium; other densities keep the view's current layout params.
        switch(metrics.densityDpi) {
        	case DisplayMetrics.DENSITY_LOW:
            	holder.locationImageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
        		break;
            case DisplayMetrics.DENSITY_MEDIUM:
        		holder.locationImageView.setLayoutParams(new Gallery.LayoutParams(125, 125));

            	break;
        	case DisplayMetrics.DENSITY_HIGH:
        		 holder.locationImageView.setLayoutParams(new Gallery.LayoutParams(200, 200));
            	break;
        }

        
        // FIT_XY stretches the bitmap to fill the square, ignoring its aspect ratio.
        holder.locationImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A resource id of 0 removes the background.
        holder.locationImageView.setBackgroundResource(GalItemBg);
       
		return holder.locationImageView;
	}
	public static class ViewHolder
	{
		public ImageView locationImageView;
	}
}
