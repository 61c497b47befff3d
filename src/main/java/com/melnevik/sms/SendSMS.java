/*
 * Sends a command as a text message whose body is the device password followed by the command
 * code, e.g. password 1234 with CMD_AWAYARM gives 12341. Both the instance method send and the
 * static sendTo attach PendingIntents that broadcast ACTION_SMS_SEND when the send attempt ends
 * and ACTION_SMS_DELIVERY on a delivery report. SMSFeedbackReceiver turns the first broadcast into
 * a result message for its listener.
 */
package com.melnevik.sms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

public class SendSMS {
	String name;
	String number;
	String password;
	Context context;
	
	public static final String ACTION_SMS_SEND = "ACTION_SMS_SEND";
	public static final String ACTION_SMS_DELIVERY = "ACTION_SMS_DELIVERY";
	
	public SendSMS(Context context, String name, String number, String password)
	{
		this.context = context;
		this.name = name;
		this.number = number;
		this.password = password;
	}
	public String getNumber()
	{
		return number;
	}
	/**
	 * Returns true once SmsManager accepts the message, not when it is delivered; an exception,
	 * such as one for an empty number or empty text, is printed and gives false.
	 */
	public boolean send(String cmd){
		String content = password + cmd;
		 SmsManager smsManager = SmsManager.getDefault();
		 Intent sendIntent = new Intent(ACTION_SMS_SEND);
		 // Request code 0 with no flags returns the same PendingIntent on every call, and the
		 // intent carries no extras, so a result broadcast cannot tell which message it belongs
		 // to.
		 PendingIntent sendPI = PendingIntent.getBroadcast(context, 0, sendIntent, 0);
		 Intent deliveryIntent = new Intent(ACTION_SMS_DELIVERY);
		 PendingIntent deliveryPI = PendingIntent.getBroadcast(context, 0, deliveryIntent, 0);
			try {
				smsManager.sendTextMessage(number, null, content, sendPI, 
						deliveryPI);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		 return false;
	}
	/**
	 * Same as send, for callers that hold only the number and password.
	 */
	public static boolean sendTo(Context context, String number, String password, String cmd){
		String content = password + cmd;
		 SmsManager smsManager = SmsManager.getDefault();
		 Intent sendIntent = new Intent(ACTION_SMS_SEND);
		 PendingIntent sendPI = PendingIntent.getBroadcast(context, 0, sendIntent, 0);
		 Intent deliveryIntent = new Intent(ACTION_SMS_DELIVERY);
		 PendingIntent deliveryPI = PendingIntent.getBroadcast(context, 0, deliveryIntent, 0);
			try {
				smsManager.sendTextMessage(number, null, content, sendPI, 
						deliveryPI);
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		 return false;
	}
	public String getName()
	{
		return name;
	}
	public String getPassword()
	{
		return password;
	}
}
