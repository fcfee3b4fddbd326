/*
 * Holds the app's global state as public, mutable static fields. Each field is written by one
 * screen or helper and read by others, with no locking, so a value is only as current as its last
 * writer. The defaults shown apply until then.
 */
package com.template.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.template.bean.CountryPavilionBean;
import com.template.bean.ExhibitorBean;
import com.template.bean.RSS_Bean;
import com.template.bean.ScheduleBean;
import com.template.bean.SpeakerBean;

import java.util.ArrayList;

/**
 * Values shared across the screens: paths and urls that SplashActivity fills, the lists that
 * JsonParser fills, the user's profile and the texts the screens show.
 */
public class Constants {

	/**
	 * Application context that CommonFunctions uses for assets and the favourite files; it must be
	 * set before those helpers run.
	 */
	public static Context context;
	public static SharedPreferences myInfoPrefs;
	public static SharedPreferences.Editor infoPrefsEditor;

	/** Name of the data package in assets (projectName + ".zip") and of its folder on the device. */
	public static String projectName = "ACI";
	/** Set true in the preferences once the data package has been extracted. */
	public static boolean projectFlag = false;
	/**
	 * Data folder. Names are appended to it directly (path + name), so it must end with a
	 * separator.
	 */
	public static String path = "";
	/**
	 * Asset subfolder used as the prefix for title images: densityFolder + name + ".png".
	 */
	public static String densityFolder = "mdpi/";
	public static String image_path = "images/";
	/**
	 * File under path that startNewActivity attaches to the photo e-mail.
	 */
	public static String imagename = "photo.jpg";
	public static String rssFileName = "rss.xml";
	/**
	 * Favourite files, relative to path. addFavorite adds entries to them under "exhibitor",
	 * "speaker" and "schedule".
	 */
	public static String favExhibitorFile = "favExhibitors.json";
	public static String favSpeakerFile = "favSpeakers.json";
	public static String favScheduleFile = "favSchedule.json";
	public static String galleryList_PATH = "";
	public static String floorList_PATH = "";

	public static String exhibitorUrl = "";
	public static String speakerUrl = "";
	public static String sponsorUrl = "";
	public static String scheduleUrl = "";
	public static String versionUrl = "";
	/**
	 * Read by DBUpdateService for the version request.
	 */
	public static String versionCheckUrl = "";
	/**
	 * Opened by the template 28 screen after the network check.
	 */
	public static String facebookLikeUrl = "";
	public static String feedbackUrl = "";
	public static String meetingUrl = "";
	public static String rssUrl = "";
	/** Route server base (splash url "routeUrl"); RoadProvider.getUrl adds the two points. */
	public static String routeUrl = "";

	public static String eventID = "";
	public static String tickerText = "";
	public static String zipversion = "0";
	public static String deviceTag = "Android";

	public static ArrayList<ExhibitorBean> exhibitorList = new ArrayList<ExhibitorBean>();
	public static ArrayList<ExhibitorBean> exhibitorListOnly = new ArrayList<ExhibitorBean>();
	public static ArrayList<ExhibitorBean> filter_specific_exhibitor_Data = new ArrayList<ExhibitorBean>();
	public static ArrayList<ExhibitorBean> favExhibitorList = new ArrayList<ExhibitorBean>();
	public static ArrayList<SpeakerBean> speakerList = new ArrayList<SpeakerBean>();
	public static ArrayList<SpeakerBean> favSpeakerList = new ArrayList<SpeakerBean>();
	public static ArrayList<CountryPavilionBean> countryPavilion_speakersList = new ArrayList<CountryPavilionBean>();
	public static ArrayList<CountryPavilionBean> specificCountryData = new ArrayList<CountryPavilionBean>();
	public static ArrayList<ScheduleBean> scheduleList = new ArrayList<ScheduleBean>();
	public static ArrayList<ScheduleBean> favScheduleList = new ArrayList<ScheduleBean>();
	/**
	 * Filled by CommonFunctions.parseRSSFeeds, which only appends.
	 */
	public static ArrayList<RSS_Bean> rList = new ArrayList<RSS_Bean>();
	/**
	 * Cleared and refilled by TwiiterFeedsActivity; its download task writes here off the UI
	 * thread.
	 */
	public static ArrayList<RSS_Bean> tList = new ArrayList<RSS_Bean>();

	/** Screen titles that pick the list a MultilineListViewActivity shows. */
	public static String speakerTitle = "Speakers";
	public static String exhibitorTitle = "Exhibitors";
	public static String countryPavilion_Title = "Country Pavilion";
	public static String filter_ex_Title = "Exhibitor Filter";
	public static String for_filter_ex_Title = "Exhibitors";
	public static String speakerDetailTitle = "Speaker Detail";
	public static String exhibitorDetailTitle = "Exhibitor Detail";
	public static String One_On_OneTitle = "One on One Meeting";
	public static String profileTitle = "My Profile";
	public static String title = "";
	public static String boothNo = "Booth No: ";
	public static boolean showPositionEnable = true;

	public static String username = "";
	public static String email = "";
	public static String company = "";
	public static long phNo = 0;

	public static String caption = "";
	public static boolean chkFB = false;
	public static boolean chkEmail = false;
	/**
	 * Recipient of the photo e-mail that startNewActivity builds, together with emailTitle,
	 * sharingImageSub and caption.
	 */
	public static String emailID = "";
	public static String emailTitle = "Send mail...";
	public static String sharingImageSub = "Photo from the event";

	/**
	 * Toast texts. InternetMsg is shown when a network template has no connection, and
	 * attachmentErrorMsg when the photo is missing.
	 */
	public static String InternetMsg = "No Internet Connection";
	public static String attachmentErrorMsg = "No photo to attach";
	public static String successMsg = "Request sent";
	public static String failureMsg = "Request failed, please try again";
	public static String nameMsg = "Please enter your name";
	public static String emailMobileMsg = "Please enter a phone number or an e-mail";
}
