/*
 * Lets the user pick an option from a list and sends it by SMS together with the last scanned
 * code. A tap reads the saved number from StoreNumber. If none is saved, a dialog asks for one
 * first; then a confirmation dialog shows the message and number, and Ok sends the SMS. The send
 * reports back through the sentPI broadcast, which the br receiver turns into a toast before
 * unregistering itself. The number persists in StoreNumber, so later taps go straight to the
 * confirmation.
 */
package com.demo.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.gsm.SmsManager;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alberix.ACI.R;

public class OptionList extends Activity {
    
	/**
	 * Broadcast fired by SmsManager when a send finishes; its SMS_SENT action is what br listens
	 * for.
	 */
	PendingIntent sentPI;
	StoreNumber storeNumber;
	EditText edittext=null;
	
	 String SENT = "SMS_SENT";
	 BroadcastReceiver br;
	    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.optionlist);
        String[] options = getResources().getStringArray(R.array.option_name);
        ListView lv = (ListView)findViewById(R.id.ListView);
        lv.setAdapter(new ArrayAdapter(this, R.layout.list_item, options));
        lv.setOnItemClickListener(new ListView.OnItemClickListener()
        {
            public void onItemClick(AdapterView av, View v, int position, long id)
            {
            	// storeNumber is assigned later in onCreate, but clicks can only arrive after
            	// onCreate returns, so it is set by then.
            	String number=storeNumber.getNumber();
             	                	
            	// getNumber returns "" when nothing was saved, so the first tap asks for a number
            	// before confirming.
            	if(number.length()==0){
            		enterNumber(((TextView)v).getText().toString());
            	}else{
            		showAlertMessage(((TextView)v).getText().toString());
            	}            	
            }
        });
        
         // Request code 0 and the fixed SMS_SENT action give every send the same PendingIntent.
         sentPI = PendingIntent.getBroadcast(this, 0,new Intent(SENT), 0);  
         storeNumber = new StoreNumber(OptionList.this);
         
         br = new BroadcastReceiver(){
        @Override
              public void onReceive(Context context, Intent intent) {
                     // The result code is the one SmsManager sets on the sentPI broadcast; codes
                     // not listed show no toast.
                     switch (getResultCode())
                     {
                         case Activity.RESULT_OK:
                             Toast.makeText(getBaseContext(), "SMS sent", Toast.LENGTH_SHORT).show();
                             break;
                         case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                             Toast.makeText(getBaseContext(), "SMS: Generic failure", Toast.LENGTH_SHORT).show();
                             break;
                         case SmsManager.RESULT_ERROR_NO_SERVICE:
                             Toast.makeText(getBaseContext(), "SMS: No service", Toast.LENGTH_SHORT).show();
                             break;
                         case SmsManager.RESULT_ERROR_NULL_PDU:
                             Toast.makeText(getBaseContext(), "SMS: Null PDU", Toast.LENGTH_SHORT).show();
                             break;
                         case SmsManager.RESULT_ERROR_RADIO_OFF:
                             Toast.makeText(getBaseContext(), "SMS: Radio off", Toast.LENGTH_SHORT).show();
                             break;
                     }
                     // The receiver removes itself after the first result, so each send in sendSms
                     // registers it again.
                     unregisterReceiver(br);
                 }
              };
    }
    private void enterNumber(final String item) {
	    AlertDialog.Builder alert = new AlertDialog.Builder(this);

	    alert.setTitle("Enter Number");

	    // Set an EditText view to get user input 
	    final EditText input = new EditText(this);
	    input.setInputType(InputType.TYPE_CLASS_NUMBER);
	    alert.setView(input);

	    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int whichButton) {
	    	String value = input.getText().toString();
	    	// The number is saved before the confirmation opens, so showAlertMessage reads the new
	    	// value. Empty input saves "", which leaves the number unset for the next tap, and opens
	    	// no confirmation, as there is nothing to send to.
	    	storeNumber.saveNumber(value);
	    	if(value.length()!=0)
	    		showAlertMessage(item);
	    	}
	    });

	    alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	    public void onClick(DialogInterface dialog, int whichButton) {
	      // Canceled.
	    }
	  });

	  alert.show();

	}
    
	private void showAlertMessage(final String item) {
	AlertDialog.Builder alert = new AlertDialog.Builder(this);
	
	alert.setTitle("Message");
	
	// The number is read once here, so Ok sends to the number shown in the message.
	final String value=storeNumber.getNumber();
	// For a code "Q" and item "A" with number 123 the dialog shows "< Q,A >123"; the SMS text
	// built in sendSms uses " , " and leaves out the number.
	String message= "< "+CaptureActivity.recognizedQrCord+","+item+" >"+value;
	alert.setMessage(message);
	
	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int whichButton) {
	sendSms(value,item);
		}
	});
	
	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int whichButton) {
	// Canceled.
	}
	});
	// Change Number reopens the entry dialog for the same item, which saves the new number and, if
	// it is not empty, confirms again.
	alert.setNegativeButton("Change Number", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int whichButton) {
		enterNumber(item);
	}
	});
	
	alert.show();
	
		}
	
	private void sendSms(String number,String item) {
		System.out.println("number "+number + " Mesage "+item);

		 String text = "< "+CaptureActivity.recognizedQrCord+" , "+item+" >";
		 SmsManager sms = SmsManager.getDefault();
		 sms.sendTextMessage(number, null, text, sentPI, null);   
		 // Registering after each send pairs with the self-unregister in br.onReceive.
		 registerReceiver(br, new IntentFilter(SENT)); 

		 
	}

	@Override
	protected void onDestroy() {
		// A send whose result has not come yet still has the receiver registered.
		try {
			unregisterReceiver(br);
		} catch(IllegalArgumentException e) {}
		super.onDestroy();
	}
}
