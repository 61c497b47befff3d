/*
 * Shows the stored hosts in a list and handles taps on it. Each resume builds a new adapter from
 * the database, so a host added, edited or deleted elsewhere shows up on return. A tap opens the
 * control screen in normal mode, or the add/edit screen when the header label has switched to edit
 * mode. A long press remembers the row and asks for confirmation, and the OK callback deletes that
 * row's record and reloads the list.
 */
package com.melnevik.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnevik.G301.R;
import com.melnevik.adapters.HostListAdapter;
import com.melnevik.data.HostInfo;
import com.melnevik.db.HostDatabase;
import com.melnevik.widgets.MyNoticeDialog;

import java.util.List;

public class EditHostActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, MyNoticeDialog.IOnResultListener {
	ListView hostListView = null; 
	ImageView imvAddBt = null;
	TextView tvEdit = null;
	/**
	 * Row chosen by the last long press, or -1 until one is made; onOkClicked reads it because the
	 * dialog callback carries no position.
	 */
	private int nCurDeleteIndex = -1;
	/**
	 * True in normal mode and false in edit mode; the edithost label flips it and onItemClick
	 * reads it to choose the target screen.
	 */
	private boolean b_InView = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.main);
		hostListView = (ListView)findViewById(R.id.host_listview);
		imvAddBt = (ImageView)findViewById(R.id.add_bt);
		tvEdit = (TextView)findViewById(R.id.edithost);
		hostListView.setOnItemClickListener(this);
		hostListView.setOnItemLongClickListener(this);
		imvAddBt.setOnClickListener(this);
		tvEdit.setOnClickListener(this);

	}
	@Override
	protected void onResume() {
		// Reloading here rather than in onCreate picks up records written by NewHostActivity after
		// it finishes and returns.
		updateViewFromDatabase();
		super.onResume();
	}
	
	private void updateViewFromDatabase() {
		HostDatabase db = new HostDatabase();
		HostListAdapter adp = new HostListAdapter(this);
		List<HostInfo> data = db.getHostRecord(this);
		adp.setData(data);
		hostListView.setAdapter(adp);
	}
	@Override
	public void onClick(View v) {
		int nId = v.getId();
		switch (nId) {
			case R.id.add_bt:{
				Intent intent = new Intent();
				intent.setClass(this, NewHostActivity.class);
				startActivity(intent);
			}
			break;
			case R.id.edithost:{
				// The label names the mode a tap switches to: "done" while editing, "edit"
				// otherwise.
				if(b_InView){
					tvEdit.setText(getString(R.string.done));
					b_InView = !b_InView;
				}else{
					tvEdit.setText(getString(R.string.edit));
					b_InView = !b_InView;
				}
			}
		default:
			break;
		}
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> adpView, View view, int nPosition, long id) {
		nCurDeleteIndex = nPosition;
		MyNoticeDialog dialog = new MyNoticeDialog(this);
		dialog.setTitle(getString(R.string.confirm));
		dialog.setContent(getString(R.string.deletehostnotice));
		dialog.show();
		// The listener is set after show(); OK and Cancel are handed back to this activity's
		// onOkClicked and onCancelClicked.
		dialog.setOnResultGet(EditHostActivity.this);
		return true;
	}
	@Override
	public void onItemClick(AdapterView<?> adpView, View view, int nPosition,long id) {
		if(b_InView){
			Intent intent = new Intent();
			// HostControlActivity reads these four extras back under the same keys.
			HostInfo info = (HostInfo)hostListView.getAdapter().getItem(nPosition);
			intent.setClass(this, HostControlActivity.class);
			intent.putExtra("name", info.getName());
			intent.putExtra("number", info.getNumber());
			intent.putExtra("password", info.getPassword());
			intent.putExtra("relay_status",info.getRelayStatus());
			startActivity(intent);
		}else{
			Intent intent = new Intent();
			HostInfo info = (HostInfo)hostListView.getAdapter().getItem(nPosition);
			intent.setClass(this, NewHostActivity.class);
			// NewHostActivity treats an index other than -1 that arrives with all three old values
			// as an edit of an existing record.
			intent.putExtra("index", nPosition);
			intent.putExtra("hostnumber", info.getNumber());
			intent.putExtra("hostname", info.getName());
			intent.putExtra("password", info.getPassword());
			startActivity(intent);
		}

	}
	@Override
	public void onOkClicked() {
		if(nCurDeleteIndex != -1){
			// The row is looked up in the current adapter by the saved position, but the database
			// deletes by name, number and password.
			HostInfo info = (HostInfo)hostListView.getAdapter().getItem(nCurDeleteIndex);
			HostDatabase db = new HostDatabase();
			// delete relative host
			db.deleteHostRecord(this, info.getName(), info.getNumber(), info.getPassword());
			updateViewFromDatabase();
		}
	}
	@Override
	public void onCancelClicked() {
		
	}

}
