/*
 * A dialog that collects a zone number, name and cid from three text fields and passes them to an
 * IOnResultListener when OK is pressed. On OK a one-character number is padded with a leading
 * zero, and an empty number shows a toast and keeps the dialog open. Cancel notifies the listener
 * and dismisses. Like MyNoticeDialog, it cannot be cancelled with the back key.
 */
package com.melnevik.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melnevik.G301.R;

public class ZoneEditDialog extends Dialog implements View.OnClickListener{
	
	private View view_dialog;
	private TextView tv_ok, tv_cancel, tv_title;
	private EditText ed_number, ed_cid, ed_name;
	private IOnResultListener _Listener;
	/**
	 * Kept so that onClick can build the toast.
	 */
	private Context fcontext;
	public     ZoneEditDialog(Context context){
		super(context, R.style.pickerdialog);
		fcontext = context;
		view_dialog = this.getLayoutInflater().inflate(R.layout.zoneedit_dialog, null);
		tv_cancel = (TextView)view_dialog.findViewById(R.id.tv_cancel);
		tv_ok = (TextView)view_dialog.findViewById(R.id.tv_ok);
		
		tv_title = (TextView)view_dialog.findViewById(R.id.noticedlg_title);
		ed_number = (EditText)view_dialog.findViewById(R.id.zonenumber_ed);
		ed_name = (EditText)view_dialog.findViewById(R.id.zonename_ed);
		ed_cid = (EditText)view_dialog.findViewById(R.id.zonecid_ed);
		tv_cancel.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		this.setContentView(view_dialog);
		this.setCancelable(false);
	}
	public void setTitle(String title)
	{
		tv_title.setText(title);
	}
	public void setButtonText(String button1, String button2){
		tv_ok.setText(button1);
		tv_cancel.setText(button2);
	}
	public void setOnResultGet(IOnResultListener _listener)
	{
		_Listener = _listener;
	}
	public void setOnlyOkButton()
	{
		tv_cancel.setVisibility(View.GONE);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_cancel:
			if(_Listener != null)
				_Listener.onCancelClicked();
			dismiss();
			break;
		case R.id.tv_ok:
			// With no listener set, OK skips validation and just dismisses.
			if(_Listener != null){
				String number = ed_number.getText().toString();
				String name = ed_name.getText().toString();
				String cid = ed_cid.getText().toString();
				// For example, "5" becomes "05"; longer input passes as typed, e.g. "123". Padding
				// cannot hide an empty number, because it only applies to length 1.
				if(number.length() == 1)
					number = "0" + number;
				if(number.length() == 0)
				{
					Toast.makeText(fcontext, fcontext.getString(R.string.inputzonenumber), Toast.LENGTH_SHORT).show();
					// Returning before dismiss keeps the dialog open so the user can enter a
					// number.
					return;
				}
				_Listener.onOkClicked(number, name, cid);
			}
			dismiss();
		}
	}
	public interface IOnResultListener{
		public void onOkClicked(String number, String name, String cid);
		public void onCancelClicked();
	}
}
