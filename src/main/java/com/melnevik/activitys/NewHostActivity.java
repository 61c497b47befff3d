/*
 * Form for adding a host, or for editing one passed in by EditHostActivity. onCreate treats the
 * call as an edit when an index other than -1 arrives together with all three old values, and then
 * fills the fields with them. On save, an edit first deletes the record matching the old name,
 * number and password, then inserts the new one.
 */
package com.melnevik.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevik.G301.R;
import com.melnevik.data.HostInfo;
import com.melnevik.db.HostDatabase;

public class NewHostActivity extends Activity implements View.OnClickListener {
	EditText ed_hostName = null;
	EditText ed_hostNumber = null;
	EditText ed_hostPassword = null;
	String oldName = "";
	String oldNumber = "";
	String oldPassword = "";
	TextView bt_ok = null;
	/**
	 * Set only in onCreate; decides whether saving removes the old record before inserting.
	 */
	private boolean b_modify = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_host_edit);
		Intent intent = getIntent();
		int index = intent.getIntExtra("index",-1);
		oldName = intent.getStringExtra("hostname");
		oldNumber = intent.getStringExtra("hostnumber");
		oldPassword = intent.getStringExtra("password");
		ed_hostName = (EditText)findViewById(R.id.ed_hostname);
		ed_hostNumber = (EditText)findViewById(R.id.ed_hostno);
		ed_hostPassword = (EditText)findViewById(R.id.ed_hostpass);
		bt_ok = (TextView)findViewById(R.id.save_bt);
		bt_ok.setOnClickListener(this);
		// An existing host is being edited
		if(index != -1 && oldName != null && oldNumber != null && oldPassword != null ){
			ed_hostName.setText(oldName);
			ed_hostNumber.setText(oldNumber);
			ed_hostPassword.setText(oldPassword);
			b_modify = true;
			
		}

	}
	
	@Override
	public void onClick(View v) {
		HostDatabase db = new HostDatabase();
		String name = ed_hostName.getText().toString();
		String number = ed_hostNumber.getText().toString();
		String password = ed_hostPassword.getText().toString();
		// Checks name, then number, then password. The first empty one shows its hint toast and
		// keeps the screen open, and nothing is written.
		if(name != null && name.length() >= 1){
			if(number != null && number.length() >= 1){
				if(password != null && password.length() >= 1){
					// Relay status starts at 0 here, so saving an edited host also stores 0 for
					// its relay bits.
					HostInfo info = new HostInfo(name,number,password,0);
					if(b_modify){
						db.deleteHostRecord(this, oldName, oldNumber, oldPassword);
					}
					db.insertHostRecord(this, info);
					// Closing returns to the list, whose onResume reloads it from the database.
					this.finish();
				}else{
					Toast.makeText(this, getString(R.string.hint_inputpassword), Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(this, getString(R.string.hint_inputsimno), Toast.LENGTH_SHORT).show();
			}
		}else{
			Toast.makeText(this, getString(R.string.hint_inputhostname), Toast.LENGTH_SHORT).show();
		}

	}

}
