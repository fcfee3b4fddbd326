/*
 * Turns JSON responses from the server into lists of bean objects held in static fields of
 * Constants, with one static method per response kind. The version method also compares the
 * server's zip version with the one stored in the default SharedPreferences and starts package
 * downloads when it is newer. The list methods create their target list anew and then fill it in
 * array order, so a JSONException partway through leaves only the entries read before it. Every
 * method prints its errors and returns nothing, so a caller cannot tell a failed parse from an
 * empty one. parseVersions needs Constants.context set before it is called.
 */
package com.template.parser;

import android.preference.PreferenceManager;

import com.template.bean.CountryPavilionBean;
import com.template.bean.ExhibitorBean;
import com.template.bean.ScheduleBean;
import com.template.bean.SpeakerBean;
import com.template.util.CommonFunctions;
import com.template.util.Constants;
import com.template.util.SortBeansList;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All methods are static and keep their results only in Constants, so it is the last call of each
 * method that decides what the screens reading those fields will see.
 */
public class JsonParser {
	
	/**
	 * Reads eventId, tickerName and zipversion into Constants, then compares the stored zip
	 * version with the server's as integers. For example, stored "3" and server "5" gives 3 < 5,
	 * so packages are downloaded; stored "5" and server "5" does nothing. A value that is not an
	 * integer throws NumberFormatException, which the second catch prints, and no version is
	 * stored.
	 */
	public static void parseVersions(String response){
		try {
            Constants.myInfoPrefs = PreferenceManager.getDefaultSharedPreferences(Constants.context);
			Constants.infoPrefsEditor = Constants.myInfoPrefs.edit();
            JSONObject jsonObj = new JSONObject(response);
            
            // getString throws JSONException when a key is absent, which skips everything after
            // it, including the version check. A numeric value such as 5 comes back as the string
            // "5".
            Constants.eventID = jsonObj.getString("eventId");
            System.out.println("Constants.eventID ="+Constants.eventID);
            // The value is discarded; the call only makes the method stop here when eventName is
            // absent. The same holds for the id and version reads in the loop.
            jsonObj.getString("eventName");
            Constants.tickerText = jsonObj.getString("tickerName");
            System.out.println("Constants.tickerText ="+Constants.tickerText);
            Constants.zipversion = jsonObj.getString("zipversion");
            System.out.println("Constants.zipversion ="+Constants.zipversion);
            
            // The editor obtained here is the one whose putString and commit run below; the editor
            // made at the start of the method is replaced before anything is written to it.
            Constants.myInfoPrefs = PreferenceManager.getDefaultSharedPreferences(Constants.context);
			Constants.infoPrefsEditor = Constants.myInfoPrefs.edit();
            // No stored version yet reads as "0", the version the first start stores.
            String defaultVersion = "0";
           	System.out.println("test..."+Constants.myInfoPrefs.getString("zipversion", defaultVersion));
            
            // Only download packages when the server reports a newer zip version than the stored one
            if(Integer.parseInt(Constants.myInfoPrefs.getString("zipversion", defaultVersion))<Integer.parseInt(Constants.zipversion)){
            
            // versionDetail is read only when an update is due, so a response without it parses
            // fine when the versions match.
            JSONArray itemArr= jsonObj.getJSONArray("versionDetail");
            for (int i=0; i<itemArr.length(); i++){            	
            
            	// Each field is read again through getJSONObject(i); every entry must carry url,
            	// updateFlag, id, packageName and version, or the loop stops at that entry.
            	String url2 = itemArr.getJSONObject(i).getString("url").toString();
            	String updateFlag2 = itemArr.getJSONObject(i).getString("updateFlag").toString();
            	itemArr.getJSONObject(i).getString("id").toString();
				String packageName = itemArr.getJSONObject(i).getString("packageName").toString();
				itemArr.getJSONObject(i).getString("version").toString();
				
				// Only entries whose flag is the text "false", in any letter case, are downloaded;
				// "true" or any other value skips the entry.
				if(updateFlag2.equalsIgnoreCase("false")){
			
				CommonFunctions.downloadZip(url2, packageName);
				}
            
            }
            	// The new version is stored only after every entry has been read. If an entry
            	// fails, the stored version stays old, so the next call compares and downloads
            	// again, even though the entries before it have already had downloadZip called.
            	Constants.infoPrefsEditor.putString("zipversion", Constants.zipversion);
            	// commit writes to disk synchronously and returns a boolean that is ignored here.
            	Constants.infoPrefsEditor.commit();
          }
            
		}catch (JSONException e){
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Builds two lists from one "exhibitors" array. exhibitorList gets every entry, and
	 * exhibitorListOnly gets only entries whose exhibitorType is "1". For types "1", "2", "1", the
	 * first list ends with three beans and the second with two.
	 */
	public static void parseExhibitors(String response){
		// Both lists are replaced before parsing, so a missing "exhibitors" key leaves them empty
		// rather than holding the previous data.
		Constants.exhibitorList = new ArrayList<ExhibitorBean>();
		Constants.exhibitorListOnly = new ArrayList<ExhibitorBean>();
		try {
            JSONObject jsonObj = new JSONObject(response);
            
            JSONArray itemArr= jsonObj.getJSONArray("exhibitors");
            for (int i=0; i<itemArr.length(); i++){
            
            	// This is a string comparison, so a type of "01" or " 1" goes to the else branch.
            	if(itemArr.getJSONObject(i).getString("exhibitorType").toString().equalsIgnoreCase("1")){
            		
            		ExhibitorBean exhibitorBean = new ExhibitorBean();
                	
                	String url = itemArr.getJSONObject(i).getString("url").toString();
                	exhibitorBean.setUrl(url);
                	
                	String email = itemArr.getJSONObject(i).getString("email").toString();
                	exhibitorBean.setEmail(email);
                	
                 	String event_id = itemArr.getJSONObject(i).getString("eventId").toString();
                 	exhibitorBean.setEventId(event_id);
                       	
                 	String name = itemArr.getJSONObject(i).getString("companyName").toString();
                 	exhibitorBean.setCompanyName(name);
                 	
                 	String contact = itemArr.getJSONObject(i).getString("contactPerson").toString();
                 	exhibitorBean.setContactPerson(contact);
                    
                 	String companyInfo = itemArr.getJSONObject(i).getString("productInfo").toString();
                 	exhibitorBean.setProductInfo(companyInfo);
                 	
                 	String hall_no = itemArr.getJSONObject(i).getString("hallNum").toString();
                 	exhibitorBean.sethallNo(hall_no);

                  	String boothNum = itemArr.getJSONObject(i).getString("boothNum").toString();
                  	exhibitorBean.setBoothNum(boothNum);
                    
                    String exhibitorType = itemArr.getJSONObject(i).getString("exhibitorType").toString();
                    exhibitorBean.setExhibitorType(exhibitorType);

                 	String id = itemArr.getJSONObject(i).getString("id").toString();
                 	exhibitorBean.setId(id);
                    	
                 	String country = itemArr.getJSONObject(i).getString("country").toString();
                 	exhibitorBean.setCountry(country);
                  	
                 	String image = itemArr.getJSONObject(i).getString("image").toString();
                 	exhibitorBean.setImage(image);
                 	
                 	String description = itemArr.getJSONObject(i).getString("description").toString();
                 	exhibitorBean.setDescription(description);
                                     	
                   	// The same bean object goes into both lists, so a change made to it through
                   	// one list shows in the other.
                   	Constants.exhibitorListOnly.add(exhibitorBean);
                   	Constants.exhibitorList.add(exhibitorBean);
                   	// Both lists are re-sorted with SortBeansList after each add, which keeps them
                   	// ordered at every step; n matching entries cost n sorts of each list.
                   	Collections.sort(Constants.exhibitorListOnly , new SortBeansList());
                   	Collections.sort(Constants.exhibitorList , new SortBeansList());
                 
            	}else{
            		ExhibitorBean exhibitorBean = new ExhibitorBean();
                	
                	String url = itemArr.getJSONObject(i).getString("url").toString();
                	exhibitorBean.setUrl(url);
                	
                	String email = itemArr.getJSONObject(i).getString("email").toString();
                	exhibitorBean.setEmail(email);
                	
                 	String event_id = itemArr.getJSONObject(i).getString("eventId").toString();
                 	exhibitorBean.setEventId(event_id);
                       	
                 	String name = itemArr.getJSONObject(i).getString("companyName").toString();
                 	exhibitorBean.setCompanyName(name);
                 	
                 	String contact = itemArr.getJSONObject(i).getString("contactPerson").toString();
                 	exhibitorBean.setContactPerson(contact);
                    
                 	String companyInfo = itemArr.getJSONObject(i).getString("productInfo").toString();
                 	exhibitorBean.setProductInfo(companyInfo);
                 	
                 	String hall_no = itemArr.getJSONObject(i).getString("hallNum").toString();
                 	exhibitorBean.sethallNo(hall_no);

                  	String boothNum = itemArr.getJSONObject(i).getString("boothNum").toString();
                  	exhibitorBean.setBoothNum(boothNum);
                    
                    String exhibitorType = itemArr.getJSONObject(i).getString("exhibitorType").toString();
                    exhibitorBean.setExhibitorType(exhibitorType);

                 	String id = itemArr.getJSONObject(i).getString("id").toString();
                 	exhibitorBean.setId(id);
                    	
                 	String country = itemArr.getJSONObject(i).getString("country").toString();
                 	exhibitorBean.setCountry(country);
                  	
                 	String image = itemArr.getJSONObject(i).getString("image").toString();
                 	exhibitorBean.setImage(image);
                 	
                 	String description = itemArr.getJSONObject(i).getString("description").toString();
                 	exhibitorBean.setDescription(description);
                                     	
                   	Constants.exhibitorList.add(exhibitorBean);
                   	Collections.sort(Constants.exhibitorList , new SortBeansList());
            	}
				
            }
		}catch (JSONException e){
			// Only JSONException is caught here; any other runtime exception from the beans or the
			// comparator reaches the caller.
			e.printStackTrace();
		}
	}
	/**
	 * Reads the same "speakers" key and the same eleven fields as parseSpeakers, but into
	 * CountryPavilionBean objects held in countryPavilion_speakersList.
	 */
	public static void parseCountryPavilion_Speakers(String response){
		Constants.countryPavilion_speakersList = new ArrayList<CountryPavilionBean>();
		try {
            JSONObject jsonObj = new JSONObject(response);
            
            JSONArray itemArr= jsonObj.getJSONArray("speakers");
            for (int i=0; i<itemArr.length(); i++){
            	
            	CountryPavilionBean countryPavilionBean = new CountryPavilionBean();
            	
            	String email = itemArr.getJSONObject(i).getString("email").toString();
            	countryPavilionBean.setEmail(email);
            	
             	String event_Id = itemArr.getJSONObject(i).getString("eventId").toString();
             	countryPavilionBean.setEventId(event_Id);
                
             	String company_Name = itemArr.getJSONObject(i).getString("companyName").toString();
             	countryPavilionBean.setCompanyName(company_Name);
             	
             	String speaker_Name = itemArr.getJSONObject(i).getString("speakerName").toString();
             	countryPavilionBean.setSpeakerName(speaker_Name);
             	
             	String designation = itemArr.getJSONObject(i).getString("designation").toString();
             	countryPavilionBean.setDesignation(designation);

              	String linkedin = itemArr.getJSONObject(i).getString("linkedin").toString();
              	countryPavilionBean.setLinkedin(linkedin);
                
                String twitter_Id = itemArr.getJSONObject(i).getString("twitterId").toString();
                countryPavilionBean.setTwitterId(twitter_Id);

             	String id = itemArr.getJSONObject(i).getString("id").toString();
             	countryPavilionBean.setId(id);
                
             	String image = itemArr.getJSONObject(i).getString("image").toString();
             	countryPavilionBean.setImage(image);
             	
              	String image_Avail = itemArr.getJSONObject(i).getString("imageAvail").toString();
              	countryPavilionBean.setImageAvail(image_Avail);
                
                String description = itemArr.getJSONObject(i).getString("description").toString();
                countryPavilionBean.setDescription(description);
                
                // No sorting is done, so the list keeps the server's array order.
                Constants.countryPavilion_speakersList.add(countryPavilionBean);

            }
            
            
		}catch (JSONException e){
			e.printStackTrace();
		}
	}
	/**
	 * Fills speakerList with one SpeakerBean per "speakers" entry, in array order. Each entry must
	 * hold all eleven keys; the first entry lacking one ends the parse, with earlier speakers
	 * kept.
	 */
	public static void parseSpeakers(String response){
		Constants.speakerList = new ArrayList<SpeakerBean>();
		try {
            JSONObject jsonObj = new JSONObject(response);
            
            JSONArray itemArr= jsonObj.getJSONArray("speakers");
            for (int i=0; i<itemArr.length(); i++){
            	
            	SpeakerBean spBean = new SpeakerBean();
            	
            	String email = itemArr.getJSONObject(i).getString("email").toString();
            	spBean.setEmail(email);
            	
             	String event_Id = itemArr.getJSONObject(i).getString("eventId").toString();
             	spBean.setEventId(event_Id);
                
             	String company_Name = itemArr.getJSONObject(i).getString("companyName").toString();
             	spBean.setCompanyName(company_Name);
             	
             	String speaker_Name = itemArr.getJSONObject(i).getString("speakerName").toString();
             	spBean.setSpeakerName(speaker_Name);
             	
             	String designation = itemArr.getJSONObject(i).getString("designation").toString();
             	spBean.setDesignation(designation);

              	String linkedin = itemArr.getJSONObject(i).getString("linkedin").toString();
              	spBean.setLinkedin(linkedin);
                
                String twitter_Id = itemArr.getJSONObject(i).getString("twitterId").toString();
                spBean.setTwitterId(twitter_Id);

             	String id = itemArr.getJSONObject(i).getString("id").toString();
             	spBean.setId(id);
                
             	String image = itemArr.getJSONObject(i).getString("image").toString();
             	spBean.setImage(image);
             	
              	String image_Avail = itemArr.getJSONObject(i).getString("imageAvail").toString();
              	spBean.setImageAvail(image_Avail);
                
                String description = itemArr.getJSONObject(i).getString("description").toString();
                spBean.setDescription(description);
                
                Constants.speakerList.add(spBean);

            }
            
            
		}catch (JSONException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads four keys from each "sponsors" entry and discards the values, so no sponsor data is
	 * stored. The only visible effect is a printed JSONException when the array or a key is
	 * absent.
	 */
	public static void parseSponsors(String response){
		
		try {
            JSONObject jsonObj = new JSONObject(response);
            
            JSONArray itemArr= jsonObj.getJSONArray("sponsors");
            for (int i=0; i<itemArr.length(); i++){
            	
             	itemArr.getJSONObject(i).getString("Stall_No").toString();

             	itemArr.getJSONObject(i).getString("Hall_No").toString();
                
             	itemArr.getJSONObject(i).getString("Chalet_No").toString();

             	itemArr.getJSONObject(i).getString("Organisation").toString();
                
                
            }
            
            
		}catch (JSONException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills scheduleList with one ScheduleBean per "schedule" entry, keeping the times and date as
	 * the server's strings without parsing them.
	 */
	public static void parseSchedule(String response) {

		try {
			JSONObject jsonObj = new JSONObject(response);

			JSONArray itemArr = jsonObj.getJSONArray("schedule");
			// The list is replaced only after the "schedule" array has been found, so a response
			// without it leaves the previous schedule in place. The other list methods instead
			// clear their list first.
			Constants.scheduleList = new ArrayList<ScheduleBean>();
			for (int i = 0; i < itemArr.length(); i++) {
				ScheduleBean scheduleBean = new ScheduleBean();

				// Field reads run in this order, so a missing key stops the parse at that point;
				// earlier beans stay in the list and the current one is dropped.
				String eventId = itemArr.getJSONObject(i).getString("eventId")
						.toString();
				scheduleBean.setEventId(eventId);

				String scheduleName = itemArr.getJSONObject(i)
						.getString("scheduleName").toString();
				scheduleBean.setScheduleName(scheduleName);

				String scheduleDate = itemArr.getJSONObject(i)
						.getString("scheduleDate").toString();
				scheduleBean.setScheduleDate(scheduleDate);

				String endTime = itemArr.getJSONObject(i).getString("endTime")
						.toString();
				scheduleBean.setEndTime(endTime);

				String id = itemArr.getJSONObject(i).getString("id").toString();
				scheduleBean.setId(id);

				String startTime = itemArr.getJSONObject(i)
						.getString("startTime").toString();
				scheduleBean.setStartTime(startTime);

				String description = itemArr.getJSONObject(i)
						.getString("description").toString();
				scheduleBean.setDescription(description);

				Constants.scheduleList.add(scheduleBean);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads a differently shaped response from the one parseSpeakers reads: the array key is
	 * "speaker" and the field names start with a capital letter. Only the name, company and
	 * designation are set on each bean.
	 */
	public static void parseFavoriteSpeakers(String response){
		Constants.favSpeakerList = new ArrayList<SpeakerBean>();
		try {
            JSONObject jsonObj = new JSONObject(response);
            
            // The key is singular here, so handing this method a full speakers response fails with
            // JSONException and leaves favSpeakerList empty.
            JSONArray itemArr= jsonObj.getJSONArray("speaker");
            for (int i=0; i<itemArr.length(); i++){
            	
            	SpeakerBean spBean = new SpeakerBean();
            	
            	String speaker_Name = itemArr.getJSONObject(i).getString("SpeakerName").toString();
            	spBean.setSpeakerName(speaker_Name);
            	
             	String company_Name = itemArr.getJSONObject(i).getString("SpeakerCompany").toString();
             	spBean.setCompanyName(company_Name);
                
             	String speakerDesignation = itemArr.getJSONObject(i).getString("SpeakerDesignation").toString();
             	spBean.setDesignation(speakerDesignation);
                
             	Constants.favSpeakerList.add(spBean);
            }
            
            
		}catch (JSONException e){
			e.printStackTrace();
		}		
	}
	
	/**
	 * Fills favExhibitorList from the "exhibitor" array, setting only company name, hall, booth
	 * and country. The type and id fields that parseExhibitors fills stay unset on these beans.
	 */
	public static void parseFavoriteExhibitors(String response){
		Constants.favExhibitorList = new ArrayList<ExhibitorBean>();
		try {
            JSONObject jsonObj = new JSONObject(response);
            
            JSONArray itemArr= jsonObj.getJSONArray("exhibitor");
            for (int i=0; i<itemArr.length(); i++){
            	
            	ExhibitorBean exhibitorBean = new ExhibitorBean();
            	
            	String company_Name = itemArr.getJSONObject(i).getString("companyName").toString();
            	exhibitorBean.setCompanyName(company_Name);
                
             	// The hall number comes from "hallNum", the same key parseExhibitors uses, and
             	// goes into the bean through the same sethallNo setter.
             	String hallNo = itemArr.getJSONObject(i).getString("hallNum").toString();
             	exhibitorBean.sethallNo(hallNo);
                
             	String boothNo = itemArr.getJSONObject(i).getString("boothNum").toString();
             	exhibitorBean.setBoothNum(boothNo);
             	
              	String exhibitorCountry = itemArr.getJSONObject(i).getString("country").toString();
              	exhibitorBean.setCountry(exhibitorCountry);
                
             	Constants.favExhibitorList.add(exhibitorBean);
            }
            
            
		}catch (JSONException e){
			e.printStackTrace();
		}		
	}
	
	/**
	 * Fills favScheduleList from the same "schedule" key that parseSchedule reads, but sets only
	 * name, date and the two times. Unlike parseSchedule, it clears the list before the array is
	 * found.
	 */
	public static void parseFavoriteSchedule(String response){
		Constants.favScheduleList = new ArrayList<ScheduleBean>();
		try {
            JSONObject jsonObj = new JSONObject(response);
            
            JSONArray itemArr= jsonObj.getJSONArray("schedule");
            for (int i=0; i<itemArr.length(); i++){
            	
                ScheduleBean scheduleBean = new ScheduleBean();
            	
            	String scheduleName = itemArr.getJSONObject(i).getString("scheduleName").toString();
            	scheduleBean.setScheduleName(scheduleName);
                
             	String scheduleDate = itemArr.getJSONObject(i).getString("scheduleDate").toString();
             	scheduleBean.setScheduleDate(scheduleDate);
             	
              	String endTime = itemArr.getJSONObject(i).getString("endTime").toString();
              	scheduleBean.setEndTime(endTime);
                
             	String startTime = itemArr.getJSONObject(i).getString("startTime").toString();
             	scheduleBean.setStartTime(startTime);
                
             	// Beans are added in server order without sorting or duplicate checks, so a
             	// schedule listed twice appears twice.
             	Constants.favScheduleList.add(scheduleBean);
            }
            
            
		}catch (JSONException e){
			e.printStackTrace();
		}		
	}

}
