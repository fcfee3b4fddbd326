/*
 * Shows one list row per schedule entry, styled from a CalendarBean, and turns a tap on a row's
 * right-hand image into an "add to calendar" flow. getView styles each row and attaches one shared
 * click listener to its image. On a tap, the listener asks listView for the row position and reads
 * that schedule from scheduleList. It then shows a confirm dialog; on OK it saves the schedule to
 * a JSON file and opens a calendar edit Intent. The Intent's begin and end times are worked out
 * from the entry's date and 12-hour "hh:mm AM" times. A tap only works once getView has bound the
 * row, because that is where the listener is attached.
 */
package com.template.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alberix.ACI.R;
import com.template.bean.CalendarBean;
import com.template.bean.ScheduleBean;
import com.template.util.CommonFunctions;
import com.template.util.Constants;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CustomCalendarViewAdapter extends BaseAdapter{

	String dd;
	String mm;
	String yy;
	String hour,minute,sec;
	int noOfRows;
	Activity activity;
	ArrayList<ScheduleBean> scheduleList;
	ScheduleBean scheduleBean;
	private LayoutInflater inflater = null;
	public ImageLoader imageLoader; 
	
	/**
	 * Styling shared by every row: color strings for Color.parseColor, image names looked up as
	 * PNG assets, and text sizes where 0 means keep the layout's size.
	 */
	CalendarBean calendarBean=null;
	AlertDialog.Builder builder=null;
	
	/**
	 * Must be the list showing this adapter, since the click listener uses its positions as
	 * indices into scheduleList.
	 */
	ListView listView=null;
	public CustomCalendarViewAdapter(int noOfRows,Activity activity,ArrayList scheduleList,CalendarBean calendarBean,ListView listView)
	{
		this.noOfRows=noOfRows;
		this.activity=activity;
		this.scheduleList = scheduleList;
		this.calendarBean = calendarBean;
		this.listView = listView;
		inflater=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		return scheduleList.size();
	}

	/**
	 * getItem and getItemId give no data; code that needs a row's schedule reads scheduleList by
	 * position, as the click listener does.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/******* Event Click Listener *********/
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			
		 // getPositionForView resolves the tapped image to its row; that position indexes
		 // scheduleList directly. The dialog keeps this row's schedule, whatever rows bind meanwhile.
		 int position = listView.getPositionForView(v);
		 final ScheduleBean scheduleBean = scheduleList.get(position);
		 
		 System.out.println(scheduleBean.getScheduleDate());
		builder = new AlertDialog.Builder(activity);
		builder.setTitle("Add Event");
		builder.setMessage("Would you like to add this event to your Android Calendar.");
		builder.setIcon(android.R.drawable.ic_dialog_alert);

		
		builder.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						// The schedule is saved to Constants.favScheduleFile before any time
						// parsing, so it stays saved even when parsing below fails and no calendar
						// screen opens.
						CommonFunctions.writeScheduleJson(scheduleBean.getScheduleName(),scheduleBean.getScheduleDate(),scheduleBean.getEndTime(),scheduleBean.getStartTime(),Constants.favScheduleFile);
						// HH is the 24-hour field, and parse(String) stops after the minutes. So
						// "05-03-2014 09:30 PM" reads as 09:30; beginTime adds the 12 hours of PM (12:xx PM reads right).
						final String formatString = "dd-MM-yyyy HH:mm";
				    	SimpleDateFormat df = new SimpleDateFormat(formatString);
				    	try
						{
				    		String date=scheduleBean.getScheduleDate()+" "+scheduleBean.getStartTime();
				    		Date startDate=df.parse(date);
				    		
				    		Calendar calendar = Calendar.getInstance();
							calendar.setTime(startDate);
							
				    		 // Times must look like "hh:mm AM". Splitting "09:30 PM" on ":" gives
				    		 // "09" and "30 PM", and splitting that on a space gives "30" and
				    		 // "PM". Any other shape throws inside this try, is printed, and no
				    		 // Intent starts.
				    		 String[] arrStartTime=(scheduleBean.getStartTime()).split(":"); 
							 String hr = arrStartTime[0];
							 String min = arrStartTime[1];
						     String arrStartTimeAMPM[]=min.split(" ");
						     min=arrStartTimeAMPM[0];
						     String AMPM=arrStartTimeAMPM[1];
						     // Any marker other than "AM", in any case, counts as PM.
						     int flag_am;
						     if(AMPM.equalsIgnoreCase("AM"))
						    	 flag_am=0;
						     else
						    	 flag_am=1;
						     
				    		 String[] arrEndTime=(scheduleBean.getEndTime()).split(":"); 
							 String e_hr = arrEndTime[0];
							 String e_min = arrEndTime[1];
						     String arrEndTimeAMPM[]=e_min.split(" ");
						     
						     e_min=arrEndTimeAMPM[0]; 
						     String e_AMPM=arrEndTimeAMPM[1];
						     int eflag_am;
						     if(e_AMPM.equalsIgnoreCase("AM"))
						    	 eflag_am=0;
						     else
						    	 eflag_am=1;
						     
						     // The end time is reached by moving the start by these differences,
						     // which may be negative. "09:30 PM" to "11:15 PM" gives hDiff 2 and
						     // mDiff -15, so the parsed 09:30 becomes 11:30, then 11:15, then
						     // 23:15 after the AM_PM step below.
						     int hDiff= Integer.parseInt(e_hr)-Integer.parseInt(hr);
						     int mDiff= Integer.parseInt(e_min)-Integer.parseInt(min);
						     
						    	// ACTION_EDIT with the event item type asks a calendar app to open
						    	// its event editor prefilled with these extras; title and location
						    	// are fixed strings.
						    	Intent intent = new Intent(Intent.ACTION_EDIT);
						    	intent.setType("vnd.android.cursor.item/event");
						    	intent.putExtra("title", "ACLA");
						    	intent.putExtra("description", scheduleBean.getDescription());
						    	// beginTime must be read before the adds below, because the same
						    	// calendar object is then moved to the end time.
						    	intent.putExtra("beginTime", calendar.getTimeInMillis() + (Integer.parseInt(hr) == 12 ? 0 : flag_am * 12 * 60 * 60 * 1000L));
						    	calendar.add(Calendar.HOUR, hDiff);
						    	calendar.add(Calendar.MINUTE, mDiff);
						    	// Adding 1 to AM_PM moves the time 12 hours. Example: "09:00 AM"
						    	// to "02:00 PM" gives 09:00 - 7h = 02:00, then + 12h = 14:00. As for
						    	// beginTime, 12:xx PM already reads as noon and takes no 12 hours.
						    	calendar.add(Calendar.AM_PM, Integer.parseInt(e_hr) == 12 ? 0 : eflag_am);
						    	intent.putExtra("endTime", calendar.getTimeInMillis());
						    	intent.putExtra("eventLocation", "Bangalore");
						    	intent.putExtra("hasAlarm", 1);
						    	
						    	activity.startActivity(intent);
						    

						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				});
		
		// Cancel and back both just close the dialog; the calendar step never runs.
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			public void onCancel(DialogInterface dialog) {
				System.out.println("onCancel");
				
			}
		});
		builder.show();
		
						
	}
		
	};
	/**
	 * Binds one schedule row inside one outer try. A failure at any step, such as a malformed
	 * color string in Color.parseColor, skips every later step for that row, including attaching
	 * the click listener.
	 */
	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		
		ViewHolder holder;
        // A null vi means there is no view to reuse, so the layout is inflated and its children
        // cached in a ViewHolder; otherwise the cached holder comes back from the tag.
        if(vi==null)
        {
        	
            vi = inflater.inflate(R.layout.calendar_row, null);
            
			/**** View Holder Object to contain calendar_row.xml file elements ****/
            holder = new ViewHolder();
            holder.eventHeaderTextView = (TextView)vi.findViewById(R.id.eventHeaderTextView);
            holder.eventDescriptionTextView = (TextView)vi.findViewById(R.id.eventDescriptionTextView);
            holder.eventDescriptionImageView = (ImageView)vi.findViewById(R.id.eventDescriptionImageView);
            holder.eventHeaderTableRow = (TableRow)vi.findViewById(R.id.eventHeaderTableRow);
            holder.eventDescriptionTableRow = (RelativeLayout)vi.findViewById(R.id.eventDescriptionTableRow);
            
            /************  Store holder in the view's tag ************/
            vi.setTag(holder);
        }
        else
        	holder=(ViewHolder)vi.getTag();
        
        /** Keep the row position in the image view's tag */
        holder.eventDescriptionImageView.setTag(position);
        try
        {
        	// A non-empty color wins over the image; when both are empty the row keeps its current
        	// background.
        	if(!calendarBean.getEventHeaderBackgroundColor().equalsIgnoreCase(""))
    		{
	        	holder.eventHeaderTableRow.setBackgroundColor(Color.parseColor(calendarBean.getEventHeaderBackgroundColor()));
    		}
    	else if(!calendarBean.getEventHeaderBackgroundImg().equalsIgnoreCase(""))
    	{
    		try
			{
    		  // Image names map to assets as Constants.densityFolder + name + ".png". A missing or
    		  // unreadable asset is printed and the background is left as it was.
    		  InputStream in = activity.getResources().getAssets().open(Constants.densityFolder+calendarBean.getEventHeaderBackgroundImg()+".png");
    		  Drawable drawable = Drawable.createFromStream(in, null);
    		  in.close();
    		  holder.eventHeaderTableRow.setBackgroundDrawable(drawable);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
    	}
    	
		if(!calendarBean.getEventDescriptionBackgroundColor().equalsIgnoreCase(""))
		{
    		
        	holder.eventDescriptionTableRow.setBackgroundColor(Color.parseColor(calendarBean.getEventDescriptionBackgroundColor()));
		}
		else if(!calendarBean.getEventDescriptionbackgroundImg().equalsIgnoreCase(""))
		{
			try
			{
    		  InputStream in = activity.getResources().getAssets().open(Constants.densityFolder+calendarBean.getEventDescriptionbackgroundImg()+".png");
    		  Drawable drawable = Drawable.createFromStream(in, null);
    		  in.close();
    		  holder.eventDescriptionTableRow.setBackgroundDrawable(drawable);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
    	}
		
		

		// This field is overwritten on every bind, so it holds the last bound row, not the tapped
		// one; the click listener reads its own entry from scheduleList.
		scheduleBean = scheduleList.get(position);
                
        if(calendarBean.getEventHeaderTextSize()!=0)
        	holder.eventHeaderTextView.setTextSize(calendarBean.getEventHeaderTextSize());	
        
        // The text color has no empty check, so an empty or malformed value throws and ends
        // binding for this row.
        holder.eventHeaderTextView.setTextColor(Color.parseColor(calendarBean.getEventHeaderTextColor()));	 
        // The header shows the date, a space, the start time, a dash and the end time.
        holder.eventHeaderTextView.setText(scheduleBean.getScheduleDate()+" "+scheduleBean.getStartTime()+"-"+scheduleBean.getEndTime());
        
        if(calendarBean.getEventDescriptionTextSize()!=0)
        	holder.eventDescriptionTextView.setTextSize(calendarBean.getEventDescriptionTextSize());	
        
        holder.eventDescriptionTextView.setTextColor(Color.parseColor(calendarBean.getEventDescriptionTextColor()));
        holder.eventDescriptionTextView.setText(scheduleBean.getDescription());
         
        // The image view's tag now holds the image name, replacing the position set above; the
        // click listener finds the position through listView, not this tag.
        holder.eventDescriptionImageView.setTag(calendarBean.getEventDescriptionImageRight());
        holder.eventDescriptionImageView.setAdjustViewBounds(true);
        try
		{
        	/*** SET IMAGE********/
        	if(!(calendarBean.getEventDescriptionImageRight()).equalsIgnoreCase(""))
        	{
        		
        		InputStream in = activity.getResources().getAssets().open(Constants.densityFolder+calendarBean.getEventDescriptionImageRight()+".png");
        		Drawable drawable = Drawable.createFromStream(in, null);
        		in.close();
        		holder.eventDescriptionImageView.setImageDrawable(drawable);
        	}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
        
        
     	 // One listener serves every row; which row was tapped is worked out only when the tap
     	 // happens.
     	 holder.eventDescriptionImageView.setOnClickListener(clickListener);
     	}
     	catch(Exception e)
        {
        	e.printStackTrace();
        }
        return vi;
	}
	
	public static class ViewHolder
	{
		public TextView eventHeaderTextView;
		public TextView eventDescriptionTextView;
		public ImageView eventHeaderImageView;
		public ImageView eventDescriptionImageView;
		public TableRow eventHeaderTableRow;
		public RelativeLayout eventDescriptionTableRow;
	}
}
