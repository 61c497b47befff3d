package com.melnevik;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.TextView;

import com.melnevik.G301.R;
import com.melnevik.data.HostInfo;
import com.melnevik.db.HostDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** Drives the app as a user does: from the launcher intent, through the intents its screens start. */
public final class AppDriver {
	private AppDriver() {
	}

	public static void save(String name, String number, String password) {
		new HostDatabase().insertHostRecord(RuntimeEnvironment.getApplication(),
				new HostInfo(name, number, password, 0));
	}

	/** Checks that an intent carries the host saved as Home, 5551, 1234. */
	public static void assertHomeExtras(Intent intent) {
		assertEquals("Home", intent.getStringExtra("name"));
		assertEquals("5551", intent.getStringExtra("number"));
		assertEquals("1234", intent.getStringExtra("password"));
	}

	/** Starts the activity that the package manager resolves for the launcher intent. */
	public static Activity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0);
		return start(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
	}

	/** Starts the activity that the given intent names, through its whole start-up. */
	public static Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the activity that {@code from} asked for last. */
	public static Activity follow(Activity from) {
		return start(shadowOf(from).getNextStartedActivity());
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static ShadowSmsManager sms() {
		return shadowOf(SmsManager.getDefault());
	}

	/** The body of the last SMS, or null when none was sent. */
	public static String lastSmsBody() {
		ShadowSmsManager.TextSmsParams params = sms().getLastSentTextMessageParams();
		return params == null ? null : params.getText();
	}

	/** Fires the last SMS's sent PendingIntent with a result code, as the network's report. */
	public static void report(int resultCode) throws Exception {
		sms().getLastSentTextMessageParams().getSentIntent().send(resultCode);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	public static String dialogText(int id) {
		return ((TextView) latestDialog().findViewById(id)).getText().toString();
	}

	public static void clickDialog(int id) {
		latestDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static String noticeContent() {
		return dialogText(R.id.noticedlg_content);
	}
}
