/*
 * Sends the host five phone-number entries by SMS. Each row has a number field and two buttons;
 * both buttons send a command built from the row's 1-based number, a mode digit and the field's
 * text, with 0 for the first button and 1 for the second. Send results and replies come back
 * through SMSFeedbackReceiver, which this screen registers in onCreate, and are shown in a notice
 * dialog.
 */
package com.melnevik.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melnevik.G301.R;
import com.melnevik.broadcast.SMSFeedbackReceiver;
import com.melnevik.sms.SendSMS;
import com.melnevik.widgets.MyNoticeDialog;

public class NumberSettingActivity extends Activity implements View.OnClickListener, SMSFeedbackReceiver.IOnSMSMessage {
	private LinearLayout ll_backtolast = null;
	/**
	 * Index 0..4 matches the rows and the button tags set in onCreate.
	 */
	EditText[] ed_phone = new EditText[5];
	ImageView[] imv_phone = new ImageView[5];
	ImageView[] imv_sms = new ImageView[5];
	/**
	 * Kept so the anonymous back-button listener can finish this activity.
	 */
	Activity theActivity;
	
	private SendSMS smsContext;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_phonenumber);
		theActivity = this;
		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		String number = intent.getStringExtra("number");
		String password = intent.getStringExtra("password");
		smsContext = new SendSMS(this, name, number, password);

		ll_backtolast = (LinearLayout) findViewById(R.id.ll_backtolast);

		ed_phone[0] = (EditText) findViewById(R.id.ed_phone1);
		ed_phone[1] = (EditText) findViewById(R.id.ed_phone2);
		ed_phone[2] = (EditText) findViewById(R.id.ed_phone3);
		ed_phone[3] = (EditText) findViewById(R.id.ed_phone4);
		ed_phone[4] = (EditText) findViewById(R.id.ed_phone5);

		imv_phone[0] = (ImageView) findViewById(R.id.imv_phone1);
		imv_phone[1] = (ImageView) findViewById(R.id.imv_phone2);
		imv_phone[2] = (ImageView) findViewById(R.id.imv_phone3);
		imv_phone[3] = (ImageView) findViewById(R.id.imv_phone4);
		imv_phone[4] = (ImageView) findViewById(R.id.imv_phone5);

		imv_sms[0] = (ImageView) findViewById(R.id.imv_sms1);
		imv_sms[1] = (ImageView) findViewById(R.id.imv_sms2);
		imv_sms[2] = (ImageView) findViewById(R.id.imv_sms3);
		imv_sms[3] = (ImageView) findViewById(R.id.imv_sms4);
		imv_sms[4] = (ImageView) findViewById(R.id.imv_sms5);
		// Registered only in onCreate; onDestroy clears it unless another screen has taken it since.
		SMSFeedbackReceiver.setOnMessageSendListener(this);

		ll_backtolast.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				theActivity.finish();
			}
		});
		// Phone buttons are tagged 0..4, SMS buttons 100..104
		for (int i = 0; i < 5; i++) {
			imv_phone[i].setTag(i);
			imv_sms[i].setTag(100 + i);
			imv_phone[i].setOnClickListener(this);
			imv_sms[i].setOnClickListener(this);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SMSFeedbackReceiver.clearOnMessageSendListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every view registered with this listener carries an Integer tag set in onCreate.
		int index = (Integer) v.getTag();
		String cmd = null;
		// Tags 100..104 mark the second button of each row. For example, tag 102 becomes index 2,
		// then 3, giving "D31" plus the field's text plus "#", such as "D315551234#".
		if (index >= 100) {
			index -= 100;
			index++;
			cmd = "D" + index + "1";
			// Converts the 1-based row number back to the 0-based field index; an empty field
			// still sends, for example "D31#".
			cmd += ed_phone[index - 1].getText().toString();
			cmd += "#";
			smsContext.send(cmd);
		} else {
			// Tag 0 on the first row gives "D10" plus the text plus "#".
			index++;
			cmd = "D" + index + "0";
			cmd += ed_phone[index - 1].getText().toString();
			cmd += "#";
			smsContext.send(cmd);
		}
	}

	@Override
	public void onMessageResult(String result) {
		
		MyNoticeDialog dialog = new MyNoticeDialog(this);
		dialog.setOnlyOkButton();
		dialog.setTitle(getString(R.string.notice));
		dialog.setContent(result);
		dialog.show();
	}

	@Override
	public void onMessageReceived(String content) {
		MyNoticeDialog dialog = new MyNoticeDialog(this);
		dialog.setOnlyOkButton();
		dialog.setTitle(getString(R.string.notice));
		dialog.setContent(content);
		dialog.show();
	}
}
