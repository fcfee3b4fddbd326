/*
 * Binds three-line list rows from the MultiListRowBean entries of a MultiListViewBean. Each row
 * has a header in fixed red, a subtitle in fixed dark blue, and small text in the color the row
 * gives. The count is the noOfRows passed in, not the list size. A position past the end throws in
 * get and is caught, so that reused row keeps its old text.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.bean.MultiListRowBean;
import com.template.bean.MultiListViewBean;

import java.util.ArrayList;

public class MultiLineAdapter extends BaseAdapter{

	
	int noOfRows;
	Activity activity;
	MultiListViewBean multiListViewBean;
	
	private ArrayList<MultiListRowBean> multiListRowBeansList;
	private LayoutInflater inflater = null;
	MultiListRowBean multiListRowBean=null;
	
	public MultiLineAdapter(int noOfRows,Activity activity,MultiListViewBean multiListViewBean) {

		this.noOfRows=noOfRows;
		this.activity=activity;
		this.multiListViewBean = multiListViewBean;
		this.multiListRowBeansList=multiListViewBean.getMultiListRowBeansList();
		
		inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // A null vi means there is no view to reuse, so the layout is inflated and its children
        // cached in a ViewHolder stored in the tag; otherwise the holder comes back from the tag.
        if(vi==null)
        {
            vi = inflater.inflate(R.layout.multiline_list_item, null);
		
			/**** View Holder Object to contain multiline_list_item.xml file elements ****/
            holder = new ViewHolder();
            holder.headerTextView = (TextView)vi.findViewById(R.id.headerTextView);
            holder.subTitleTextView=(TextView)vi.findViewById(R.id.subTitleTextView);
            holder.smallTextView = (TextView)vi.findViewById(R.id.smallTextView);
            holder.linearLayout = (LinearLayout)vi.findViewById(R.id.multiLineLinearLayout);
            holder.imageView = (ImageView)vi.findViewById(R.id.multiImageView);
    		
            
            /************  Store holder in the view's tag ************/
            vi.setTag(holder);
        }
        else
        	holder=(ViewHolder)vi.getTag();
         
        try
        {
        		// This field is overwritten on every bind and holds the last bound row.
        		multiListRowBean = multiListRowBeansList.get(position);
        		
            	holder.headerTextView.setText(multiListRowBean.getHeaderText());
                // Header and subtitle colors are constants, whatever the row's own color is.
                holder.headerTextView.setTextColor(Color.parseColor("#FF0000"));
                
                holder.subTitleTextView.setText(multiListRowBean.getSubTitle());
                holder.subTitleTextView.setTextColor(Color.parseColor("#0000A0"));
            	
                // A malformed color string throws here, after header and subtitle are set, so the
                // small text keeps the text the reused row had.
                holder.smallTextView.setTextColor(Color.parseColor(multiListRowBean.getTextColor()));	 
                holder.smallTextView.setText(multiListRowBean.getSmallText());
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
		
		return vi;
	}
	
	public static class ViewHolder
	{
		public TextView headerTextView;
		public TextView subTitleTextView;
		public TextView smallTextView;
		public ImageView imageView;
		public LinearLayout linearLayout;
	}

}
