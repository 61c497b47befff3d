package com.melnevik.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.melnevik.G301.R;
import com.melnevik.sms.SendSMS;

public class SMSFeedbackReceiver extends BroadcastReceiver {
	
	public interface IOnSMSMessage{
		void onMessageReceived(String msg);
		void onMessageResult(String msg);
	}
	/**
	 * Static and single: each call to setOnMessageSendListener replaces the previous listener, and
	 * it outlives any one receiver instance.
	 */
	static IOnSMSMessage _listener;
	static String cur_host_number = "";
	public static void setCurHostNumber(String num){
		cur_host_number = num;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only the send-status broadcast is handled here; the delivery action and any other action
		// are ignored.
		if(action.equals(SendSMS.ACTION_SMS_SEND)){
			
			String msg = "";
			Log.i("receiver", "SMSFeedbackReceiver");
			// Any result code other than OK or CANCELED leaves msg empty, and the listener still
			// receives that empty string.
			switch(getResultCode()){
			case Activity.RESULT_OK:
				msg = context.getString(R.string.sendsmsok);
				break;
			case Activity.RESULT_CANCELED:
				msg = context.getString(R.string.sendsmsfail);
				break;
			}
			if(_listener != null)
				_listener.onMessageResult(msg);
		}
		
	}
	public static void setOnMessageSendListener(IOnSMSMessage listener){
		_listener = listener;
	}
	/**
	 * Clears the listener only while it is still the given one: a screen destroyed after the screen
	 * below it has resumed and registered again leaves that screen's listener in place.
	 */
	public static void clearOnMessageSendListener(IOnSMSMessage listener){
		if(_listener == listener)
			_listener = null;
	}

}
