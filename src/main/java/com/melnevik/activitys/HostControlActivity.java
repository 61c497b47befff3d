/*
 * Control panel for one host, whose name, number and password arrive in the launching intent and
 * are wrapped in a SendSMS sender. The arm, disarm, stay-arm and inquiry buttons each send the
 * matching SMSCommand text. The relay and number-setting buttons open their own screens with the
 * same three extras, and the zone dialog's result becomes a zone command. Send results and replies
 * reach this screen through the static SMSFeedbackReceiver listener, which it claims on resume and
 * on each command click, and are shown in a notice dialog.
 */
package com.melnevik.activitys;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevik.G301.R;
import com.melnevik.broadcast.SMSFeedbackReceiver;
import com.melnevik.sms.SMSCommand;
import com.melnevik.sms.SendSMS;
import com.melnevik.widgets.MyNoticeDialog;
import com.melnevik.widgets.ZoneEditDialog;

import java.util.Locale;

public class HostControlActivity extends Activity implements View.OnClickListener,
		ZoneEditDialog.IOnResultListener, SMSFeedbackReceiver.IOnSMSMessage {
	private LinearLayout ll_awayarm = null;
	private LinearLayout ll_disarm = null;
	private LinearLayout ll_stayarm = null;
	private LinearLayout ll_inquiry = null;
	private LinearLayout ll_edit = null;
	private ImageView imv_call = null;
	private LinearLayout ll_relay = null;
	private ImageView imv_setnumber = null;
	private ImageView imv_camera = null;
	private TextView tv_edit = null;

	/**
	 * Holds the host's name, number and password; the relay and number-setting screens take their
	 * extras from its getters.
	 */
	private SendSMS smsContext = null;

	private boolean m_turnon = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_hostcontrol);

		Intent intent = getIntent();
		String name = intent.getStringExtra("name");
		String number = intent.getStringExtra("number");
		String password = intent.getStringExtra("password");
		smsContext = new SendSMS(this, name, number, password);
		imv_setnumber = (ImageView) findViewById(R.id.imv_setting);
		ll_awayarm = (LinearLayout) findViewById(R.id.ll_awayarm);
		ll_disarm = (LinearLayout) findViewById(R.id.ll_disarm);
		ll_stayarm = (LinearLayout) findViewById(R.id.ll_stayarm);
		ll_inquiry = (LinearLayout) findViewById(R.id.ll_inquiry);
		ll_edit = (LinearLayout) findViewById(R.id.ll_edit);
		imv_call = (ImageView) findViewById(R.id.imv_call);
		ll_relay = (LinearLayout) findViewById(R.id.ll_relay);
		imv_camera = (ImageView) findViewById(R.id.imv_camera);
		tv_edit = (TextView) findViewById(R.id.tv_edit);
		imv_setnumber.setOnClickListener(this);
		ll_awayarm.setOnClickListener(this);
		ll_disarm.setOnClickListener(this);
		ll_stayarm.setOnClickListener(this);
		ll_inquiry.setOnClickListener(this);
		imv_call.setOnClickListener(this);
		ll_relay.setOnClickListener(this);
		imv_camera.setOnClickListener(this);

		// Zone editing is only offered for the English UI
		if (getLanguageCode() == 0) {
			ll_edit.setClickable(true);
			ll_edit.setOnClickListener(this);
		} else {
			ll_edit.setClickable(false);
			// The grey label is the only visible sign that the entry is disabled.
			tv_edit.setTextColor(getResources().getColor(R.color.grey));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The receiver holds one listener at a time. Screens opened from here take it while they
		// are open, so resuming takes it back.
		SMSFeedbackReceiver.setOnMessageSendListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Passes null directly, so the receiver is left with no listener even if another screen
		// had claimed it.
		SMSFeedbackReceiver.setOnMessageSendListener(null);
	}

	@Override
	public void onClick(View v) {
		int nId = v.getId();
		switch (nId) {
		case R.id.imv_setting: {
			Intent intent = new Intent();
			intent.setClass(this, NumberSettingActivity.class);
			intent.putExtra("name", smsContext.getName());
			intent.putExtra("number", smsContext.getNumber());
			intent.putExtra("password", smsContext.getPassword());
			startActivity(intent);
		}
			break;
		case R.id.imv_camera:
			openCameraApk();
			break;
		case R.id.imv_call:
			Intent intent = new Intent();
			// ACTION_CALL places the call at once rather than opening the dialer, which Android
			// allows only with the CALL_PHONE permission.
			intent.setAction(Intent.ACTION_CALL);
			if (smsContext != null) {
				intent.setData(Uri.parse("tel:" + smsContext.getNumber()));
				startActivity(intent);
			}

			break;
		case R.id.ll_awayarm:
			// Claims the listener again before sending, so the reply comes here even if another
			// screen took the listener meanwhile.
			SMSFeedbackReceiver.setOnMessageSendListener(this);
			if (smsContext != null) {
				smsContext.send(SMSCommand.CMD_AWAYARM);
			}
			break;
		case R.id.ll_disarm:
			SMSFeedbackReceiver.setOnMessageSendListener(this);
			if (smsContext != null) {
				smsContext.send(SMSCommand.CMD_DISARM);
			}
			break;
		case R.id.ll_stayarm:
			SMSFeedbackReceiver.setOnMessageSendListener(this);
			if (smsContext != null) {
				smsContext.send(SMSCommand.CMD_STAYARM);
			}
			break;
		case R.id.ll_inquiry:
			SMSFeedbackReceiver.setOnMessageSendListener(this);
			if (smsContext != null) {
				smsContext.send(SMSCommand.CMD_INQUIRY);
			}
			break;

		case R.id.ll_edit: {
			ZoneEditDialog dialog = new ZoneEditDialog(this);
			// The result listener is attached before show() so the OK result is delivered to
			// onOkClicked.
			dialog.setOnResultGet(this);
			dialog.show();
		}
			break;
		case R.id.ll_relay: {
			Intent intent1 = new Intent();
			intent1.setClass(this, RelayActivity.class);
			// The relay screen receives only these three values and reads the host's relay bits
			// from the database itself.
			intent1.putExtra("name", smsContext.getName());
			intent1.putExtra("number", smsContext.getNumber());
			intent1.putExtra("password", smsContext.getPassword());
			startActivity(intent1);
		}
			break;
		default:
			break;

		}
	}

	/**
	 * Starts a fixed activity of another app through an explicit component. If that app is not
	 * installed, startActivity throws ActivityNotFoundException, which is caught here and reported
	 * with a toast.
	 */
	private void openCameraApk() {
		boolean bInstalledCamera = false;
		if (!bInstalledCamera) {
			try {
				Intent intent = new Intent();
				ComponentName componentName = new ComponentName("com.yoosee",
						"com.jwkj.activity.LogoActivity");
				intent.setComponent(componentName);
				startActivity(intent);
			} catch (Exception e) {
				Toast.makeText(
						this,
						getString(R.string.toast_install_camera),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onOkClicked(String number, String name, String cid) {
		// Zone command: '#', number, name, '#'. For example, number "3" (padded to "03" by the
		// dialog) and name "Door" give "#03Door#". The cid value is not used.
		String cmd = "#" + number + name + "#";
		if (smsContext != null) {
			smsContext.send(cmd);
		}
	}

	@Override
	public void onCancelClicked() {

	}

	@Override
	public void onMessageResult(String result) {
		// Shows the text unchanged in a notice dialog that has only an OK button;
		// onMessageReceived does the same.
		MyNoticeDialog dialog = new MyNoticeDialog(this);
		dialog.setOnlyOkButton();
		dialog.setTitle(getString(R.string.notice));
		dialog.setContent(result);
		dialog.show();
	}

	/**
	 * Returns 1 when the locale's language code ends in "zh" and 0 otherwise. For example, "zh"
	 * gives 1, while "en" and "fr" both give 0, so the "en" branch leaves the result unchanged.
	 */
	public int getLanguageCode() {
		int code = 0;
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.endsWith("zh"))
			code = 1;
		else if (language.endsWith("en"))
			code = 0;
		return code;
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
