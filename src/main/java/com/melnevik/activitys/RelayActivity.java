/*
 * Switches the host's eight relays on or off by SMS and keeps their states in a stored bitmask.
 * onCreate reads the mask from the database and checks box i when bit i is set. Each box click
 * sends the on or off command for that box's index, updates that bit and writes the mask back with
 * updateHostRecord. Send results and replies arrive through SMSFeedbackReceiver and are shown in a
 * notice dialog.
 */
package com.melnevik.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.melnevik.G301.R;
import com.melnevik.broadcast.SMSFeedbackReceiver;
import com.melnevik.data.HostInfo;
import com.melnevik.db.HostDatabase;
import com.melnevik.sms.SMSCommand;
import com.melnevik.sms.SendSMS;
import com.melnevik.widgets.MyNoticeDialog;

import java.util.Locale;

public class RelayActivity extends Activity implements View.OnClickListener, SMSFeedbackReceiver.IOnSMSMessage {

	private LinearLayout ll_backtolast = null;
	private CheckBox[] relay = new CheckBox[8];
	private SendSMS smsContext;
	/**
	 * Bit i is the state of box i, so 5 (binary 101) checks the first and third boxes.
	 */
	private int status; 
	Context context;
	HostInfo info;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relay);
        context = this;
        Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		String number = intent.getStringExtra("number");
		String password = intent.getStringExtra("password");
		
		// The relay status of 0 is replaced a few lines below by the value read from the database.
		info = new HostInfo(name,number,password,0);
		
		smsContext = new SendSMS(this, info.getName(), info.getNumber(), info.getPassword());
		
		ll_backtolast = (LinearLayout) findViewById(R.id.ll_backtolast);
		relay[0] = (CheckBox) findViewById(R.id.cb_relay1);
		relay[1] = (CheckBox) findViewById(R.id.cb_relay2);
		relay[2] = (CheckBox) findViewById(R.id.cb_relay3);
		relay[3] = (CheckBox) findViewById(R.id.cb_relay4);
		relay[4] = (CheckBox) findViewById(R.id.cb_relay5);
		relay[5] = (CheckBox) findViewById(R.id.cb_relay6);
		relay[6] = (CheckBox) findViewById(R.id.cb_relay7);
		relay[7] = (CheckBox) findViewById(R.id.cb_relay8);
		// A Chinese locale gets a different checkbox drawable; any other language keeps the
		// layout's default.
		if(getLanguageCode() == 1){
			for(CheckBox box : relay){
				box.setButtonDrawable(R.drawable.selector_checkbox_cn);
			}
		}
		ll_backtolast.setOnClickListener(this);
		HostDatabase op = new HostDatabase();
		// The stored mask for this host becomes both the local status and the info object's status
		// that is written back later.
		status = op.getHostStatus(this, info);
		info.setRelayStatus(status);
		SMSFeedbackReceiver.setOnMessageSendListener(this);
		// Each bit of status holds the state of one relay
		for (int i = 0; i < relay.length; i++) {
			relay[i].setTag(i);
			relay[i].setChecked((status&(1<<i)) != 0);
			relay[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CheckBox box = (CheckBox) v;
					int index = (Integer) box.getTag();
					// A CheckBox has already toggled when its click listener runs, so isChecked is
					// the newly requested state.
					String cmd = getCmd(index, box.isChecked());
					smsContext.send(cmd);
					if(box.isChecked()){
						// Sets or clears only this box's bit. For example, status 5 with box 1
						// checked gives 5|2 = 7, and unchecking box 0 then gives 7&~1 = 6.
						status = status |( 1<<index);
					}else{
						status = status &~(1<<index);
					}
					info.setRelayStatus(status);
					HostDatabase op = new HostDatabase();
					// The mask is saved right after sending, without waiting for a reply from the
					// host.
					op.updateHostRecord(context, info);
					
				}
			});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SMSFeedbackReceiver.clearOnMessageSendListener(this);
	}

	/**
	 * Picks the on or off command for the 0-based relay index from SMSCommand's paired arrays.
	 */
	protected String getCmd(int index, boolean on) {
		String cmd = null;

		if (index > SMSCommand.CMD_LINE_ON.length) {
			return null;
		}

		if (on) {
			cmd = SMSCommand.CMD_LINE_ON[index];
		} else {
			cmd = SMSCommand.CMD_LINE_OFF[index];
		}
		return cmd;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ll_backtolast:
			finish();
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
	/**
	 * Returns 1 when the language code ends in "zh" and 0 otherwise, so "en", "fr" and every other
	 * language give 0.
	 */
	public int getLanguageCode(){
		int code = 0;
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if(language.endsWith("zh"))
			code = 1;
		else if (language.endsWith("en"))
            code = 0;
		return code;
	}
	
	
}
