/*
 * Static helpers for an Android app: screen-size and connectivity checks, dialog, spinner and
 * scroll helpers, date formatting and date-range building, placeholder handling for null or "null"
 * strings, activity-label codes, reverse geocoding, and comparing two URLs by root domain. The
 * class holds no state, and each method works on its own. Many of the helpers catch exceptions and
 * return a default value instead of throwing, so callers must check for empty or placeholder
 * results rather than catch errors.
 */
package com.aldalia.margpartner.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {
	/**
	 * Masks out the screen-size bits and compares them, so both large and xlarge layouts count as
	 * tablets.
	 */
	public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
	public static ArrayAdapter loadSpinData(Context context,int type, ArrayList<String> data )
	{
		// Both the closed spinner item and its dropdown rows use the dropdown layout, and the
		// adapter shows the strings of the given list.
		ArrayAdapter adapter = new ArrayAdapter(context,android.R.layout.simple_spinner_dropdown_item,data);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter; 
	}
	public static boolean haveInternet(Context context)
	{
		try
		{
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A null active network means there is no connection, while any exception during the
			// lookup makes the method report a connection.
			NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
			return (networkInfo != null && networkInfo.isConnected());
		}
		catch (Exception e) 
		{
			return true;
		}
	}
	public static void customDialog(Context context, String value) 
	{
		// Builds a message-only dialog whose single neutral "Ok" button just dismisses it.
		AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(value)
				.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				}).create();
		alertDialog.show();
	}
	public static String getCurrentDate()
	{
		String date="";
		try 
		{
			 long dateCreated = System.currentTimeMillis();
			 Calendar cal = Calendar.getInstance();
		     cal.setTimeInMillis(dateCreated);
		     // Formats the current time as dd-MM-yyyy in the default time zone and returns null if
		     // formatting throws.
		     SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		     date=sdf.format(cal.getTime());
		} 
		catch (Exception e)
		{
			date=null;
		}
		return date;
	}
	//today,yesterday,This Week,Last Week,This Month,Last Month
	
	public static ArrayList<String> getFilterDate(String date)
	{
		// Returns [start, end] as yyyy-MM-dd strings for a label matched without regard to case;
		// an unknown label gives an empty list, and a null label throws inside the try and also
		// yields an empty list.
		ArrayList<String>value=new ArrayList<String>();
		try 
		{
			value.clear();
			if(date.equalsIgnoreCase("Today"))
			{
				Date dt=Calendar.getInstance().getTime();
				date=new SimpleDateFormat("yyyy-MM-dd").format(dt);
				// For today, start and end are the same date.
				value.add(0, date);
				value.add(1, date);
				
			}
			else if(date.equalsIgnoreCase("Yesterday"))
			{
				java.text.DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				java.util.Date dt = null;
				
				Calendar cal = Calendar.getInstance();
				cal.add(Calendar.DATE, -1);
				dt = cal.getTime();
			    String start=df.format(dt);
				
			    value.add(0, start);
				value.add(1, start);
			}
			else if(date.equalsIgnoreCase("This Week"))
			{
				java.text.DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				
				Date mydate=new Date();
				// getting current date
				String cdate=df.format(mydate);//current date
				
				Calendar calendar=Calendar.getInstance();
				calendar.setFirstDayOfWeek(Calendar.MONDAY);
				// With Monday set as the first day of the week, setting DAY_OF_WEEK to Monday
				// moves the calendar back to this week's Monday, so the seven-day loop ends on
				// Sunday.
				calendar.set(calendar.DAY_OF_WEEK, calendar.MONDAY);
				calendar.add(Calendar.DAY_OF_MONTH, 0);
			   
				String furstdt=df.format(calendar.getTime());
				
				
				ArrayList<String> weeks=new ArrayList<String>();
				for (int i = 0; i < 7; i++) 
			    {
			         weeks.add(df.format(calendar.getTime()));
			         calendar.add(Calendar.DATE, 1);
			    }
				
				value.add(0, weeks.get(0));
				value.add(1, weeks.get(weeks.size()-1));
				
			}
			else if(date.equalsIgnoreCase("Last Week"))
			{
				java.text.DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				
				Date mydate=new Date();
				// getting current date
				String cdate=df.format(mydate);//current date
				
				Calendar calendar=Calendar.getInstance();
				calendar.setFirstDayOfWeek(Calendar.MONDAY);
				calendar.set(calendar.DAY_OF_WEEK, calendar.MONDAY);
				// The same Monday shifted back seven days gives last week's Monday, and the loop
				// then yields the Monday to Sunday range.
				calendar.add(Calendar.DAY_OF_MONTH, -7);
				
				
				String furstdt=df.format(calendar.getTime());
				
				ArrayList<String> weeks=new ArrayList<String>();
				for (int i = 0; i < 7; i++) 
			    {
			         weeks.add(df.format(calendar.getTime()));
			         calendar.add(Calendar.DATE, 1);
			    }
				
				value.add(0, weeks.get(0));
				value.add(1, weeks.get(weeks.size()-1));
				
				
			}
			else if(date.equalsIgnoreCase("This Month"))
			{
				java.text.DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				
				Date mydate=new Date();
				// getting current date
				String cdate=df.format(mydate);//current date
				
				Calendar cal = Calendar.getInstance();
				// Day 1 of the current month becomes the start of the range.
				cal.set(Calendar.DAY_OF_MONTH,1);
				
				
				String furstdt=df.format(cal.getTime());
				
				System.out.println(cal.getTime());

				cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));//get last date of month  

				value.add(0, furstdt);
				// The range ends today, not on the last day of the month.
				value.add(1, cdate);
				
			}
			else if(date.equalsIgnoreCase("Last Month"))
			{
				java.text.DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
				
				Date mydate=new Date();
				// getting current date
				String cdate=df.format(mydate);//current date
				
				Calendar cal = Calendar.getInstance();
				// The month is moved back before the day is set to 1, so the start is the first of
				// the previous month.
				cal.add(Calendar.MONTH, -1);
				cal.set(Calendar.DAY_OF_MONTH,1);
				Date firstDate = cal.getTime();
				
				
				String furstdt=df.format(cal.getTime());
				
				

				// getActualMaximum gives the real length of that month, such as 28 or 29 for
				// February and 30 or 31 for others, so the end is the last day of the previous
				// month.
				cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));//get last date of month  

				Date lastDate = cal.getTime();
				String lastDat=df.format(lastDate);
				
				value.add(0, furstdt);
				value.add(1, lastDat);
				
			}
			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return value;
	}
	
	public static String replaceNullOne(String convertText)
	{
		if(convertText==null)
		{
			convertText="";
		}
		// Both null and empty input become "N.A."; a string of only spaces is returned as it is.
		if(convertText.equalsIgnoreCase(""))
		{
			convertText="N.A.";
		}
		return convertText;
	}
	
	public static String convertDate(String date)
	{
		String value="";
		try 
		{
			 // Reorders "yyyy-MM-dd HH:mm:ss" into "dd-MM-yyyy HH:mm:ss"; input that is null or
			 // cannot be parsed returns "".
			 SimpleDateFormat smdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			 Date da = smdf.parse(date);
		     SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		     value=sdf.format(da);
		     
		} 
		catch (Exception e)
		{
			
		}
		return value;
		
	}
	public static String ConvertNull(String populateText)
	{
		String value="";
		try 
		{
			// Only the literal text "null", in any case, is replaced; a real null throws here and
			// is caught, so it also returns "".
			if(populateText.equalsIgnoreCase("null"))
			{
				value="";
			}	
			else
			{
				value=populateText;
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return value;
	}
	public static String ConvertNull1(String populateText)
	{
		// Works like ConvertNull but uses a single space as the placeholder.
		String value=" ";
		try 
		{
			if(populateText.equalsIgnoreCase("null"))
			{
				value=" ";
			}	
			else
			{
				value=populateText;
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return value;
	}
	
	public static String ConvertNull2(String populateText)
	{
		// Works like ConvertNull but uses two spaces as the placeholder.
		String value="  ";
		try 
		{
			if(populateText.equalsIgnoreCase("null"))
			{
				value="  ";
			}	
			else
			{
				value=populateText;
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return value;
	}
	public static String getActivity(String text)
	{
		String textVal="";
		// Maps the labels Meeting, Other, Holiday, Leave and Camp to "1" through "5" without
		// regard to case; any other label gives "", and null throws.
		if(text.equalsIgnoreCase("Meeting"))
		{
			textVal="1";
		}
		else if(text.equalsIgnoreCase("Other"))
		{
			textVal="2";
		}
		else if(text.equalsIgnoreCase("Holiday"))
		{
			textVal="3";
		}
		else if(text.equalsIgnoreCase("Leave"))
		{
			textVal="4";
		}
		else if(text.equalsIgnoreCase("Camp"))
		{
			textVal="5";
		}
		return textVal;
	}
	
	public static String getAddress(Double latitude,Double longitude, Activity context)
	{
		
		String address="";
		try{
			Geocoder geocoder=new Geocoder(context, Locale.getDefault());
			 List<Address> addresses=geocoder.getFromLocation(latitude, longitude, 1);
			 // Joins the fields of the first Geocoder match with spaces, so a missing field
			 // appears as "null"; an empty match list makes get(0) throw and return the fallback
			 // text.
			 address=addresses.get(0).getAddressLine(0)+" "+addresses.get(0).getLocality()+" "+addresses.get(0).getAdminArea()+" "+ addresses.get(0).getCountryName()+" "+addresses.get(0).getPostalCode();
			 
		}
		catch (Exception e)
		{
			e.printStackTrace();
			address="Address not found !!!";
		}
		return address;

	}
	
	public static String getinsertformat(String date)
	{
		String reqdate="";
		try{
			  // Converts "dd/MM/yyyy" to "dd-MM-yyyy" and returns "" when parsing fails.
			  SimpleDateFormat smdf = new SimpleDateFormat("dd/MM/yyyy");
			   java.util.Date da = smdf.parse(date);
			     SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			     
			     
			     reqdate=sdf.format(da);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return reqdate;
	}
	public static String newFormat(String date)
	{
		String reqdate="";
		try{
			
			
			  // Converts "dd/MM/yyyy" to "yyyy-MM-dd" and returns "" when parsing fails.
			  SimpleDateFormat smdf = new SimpleDateFormat("dd/MM/yyyy");
			   java.util.Date da = smdf.parse(date);
			     SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			     
			     
			     reqdate=sdf.format(da);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return reqdate;
	}
	
	public static void calltoScroll(final ScrollView scrollView)
	{
		   // Posting the scroll puts it in the view's message queue, so it runs after the pending
		   // layout and reaches the true bottom of new content.
		   scrollView.post(new Runnable() 
		    {             
		        @Override
		        public void run() 
		        {                 
		        	scrollView.fullScroll(View.FOCUS_DOWN);           
		        }
		    }); 
	}
	
	public static boolean isSameDomain(String url, String url2) {
		return getRootDomainUrl(url.toLowerCase()).equals(
				getRootDomainUrl(url2.toLowerCase()));
	}

	private static String getRootDomainUrl(String url) {
		String result = "";
		String domain = url.split("/")[2];
		String[] splits = domain.split("\\.");
		int posOfRootDomain = splits.length;
		// number of host parts, not counting a leading "www"
		int partCount = posOfRootDomain;
		if (splits[0].equals("www")) {
			partCount = partCount - 1;
		}

		if ((partCount - 2) == 0) {
			result = splits[posOfRootDomain - 2] + "." + splits[posOfRootDomain - 1];
		} else {
			if (splits[posOfRootDomain - 1].length() == 2) {
				result = splits[posOfRootDomain - 3] + "."
						+ splits[posOfRootDomain - 2] + "."
						+ splits[posOfRootDomain - 1];
			} else {
				result = splits[posOfRootDomain - 2] + "."
						+ splits[posOfRootDomain - 1];
			}
		}
		return result;
	}
	public static String replaceNull(String convertText)
	{
		// Only null is replaced, by ""; empty input is returned as it is.
		if(convertText==null)
		{
			convertText="";
		}
	
		return convertText;
	}
	
	
}
