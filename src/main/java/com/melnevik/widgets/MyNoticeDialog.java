/*
 * A confirmation dialog built from the notice_dialog layout, with a title, a message and OK and
 * Cancel labels set by the caller. Either button first calls the optional IOnResultListener and
 * then dismisses the dialog, so the callback runs while the dialog is still showing.
 * setOnlyOkButton hides Cancel, which leaves OK as the only way to close it.
 */
package com.melnevik.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melnevik.G301.R;

public class MyNoticeDialog extends Dialog implements View.OnClickListener{
	
	private View view_dialog;
	private TextView tv_ok, tv_cancel, tv_title, tv_content;
	private IOnResultListener _Listener;
	public     MyNoticeDialog(Context context){
		super(context, R.style.pickerdialog);
		view_dialog = this.getLayoutInflater().inflate(R.layout.notice_dialog, null);
		tv_cancel = (TextView)view_dialog.findViewById(R.id.tv_cancel);
		tv_ok = (TextView)view_dialog.findViewById(R.id.tv_ok);
		
		tv_title = (TextView)view_dialog.findViewById(R.id.noticedlg_title);
		tv_content = (TextView)view_dialog.findViewById(R.id.noticedlg_content);
		
		tv_cancel.setOnClickListener(this);
		tv_ok.setOnClickListener(this);
		this.setContentView(view_dialog);
		// Blocks the back key, so the dialog closes only through its buttons.
		this.setCancelable(false);
	}
	/**
	 * A String argument selects this overload over Dialog.setTitle(CharSequence), so the text goes
	 * to the layout's title view, not to the window title.
	 */
	public void setTitle(String title)
	{
		tv_title.setText(title);
	}
	public void setContent(String content){
		tv_content.setText(content);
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
		// Clicks from any other view fall through without dismissing.
		switch(v.getId()){
		case R.id.tv_cancel:
			if(_Listener != null)
				_Listener.onCancelClicked();
			dismiss();
			break;
		case R.id.tv_ok:
			if(_Listener != null)
				_Listener.onOkClicked();
			dismiss();
		}
	}
	public interface IOnResultListener{
		public void onOkClicked();
		public void onCancelClicked();
	}
}
