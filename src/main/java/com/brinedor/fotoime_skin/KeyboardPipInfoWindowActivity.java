/*
 * Activity whose only job is to show a prompt dialog offering the keyboard app. onCreate builds
 * and shows the dialog. Either button logs an analytics event and finishes the activity, and
 * dismissing the dialog also finishes it. onDestroy dismisses a dialog that is still showing, so
 * it does not outlive the activity.
 */
package com.brinedor.fotoime_skin;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.brinedor.keyboard.blue.night.R;
import com.brinedor.plugin.util.AppUtils;
import com.brinedor.plugin.util.ThemeFileNames;

public class KeyboardPipInfoWindowActivity extends Activity implements View.OnClickListener {
	
	private Dialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater inflater = LayoutInflater.from(this);
		View infoView = inflater.inflate(R.layout.foto_keyboard_pip,null);
		
		Button getItNowBt = (Button) infoView.findViewById(R.id.foto_keyboard_pip_get_it_now);
		Button notnowBt = (Button) infoView.findViewById(R.id.foto_keyboard_pip_not_now);
		
		getItNowBt.setOnClickListener(this);
		notnowBt.setOnClickListener(this);
		
		dialog = new Dialog(this, R.style.customDialog);
		dialog.setContentView(infoView);
		dialog.setCanceledOnTouchOutside(true);
		// Touching outside the dialog or cancelling it ends in a dismiss, and this listener then
		// closes the activity so no empty screen is left behind.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				finish();
			}
		});
		dialog.show();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.foto_keyboard_pip_get_it_now:
			finish();
			
			// Runs after finish(), which only schedules the teardown, so this activity is still a
			// usable context here.
			AppUtils.openPlayStore(this, "com.emoji.input.gif.theme.keyboard");
			
			AppUtils.logAnalyticsEvent(ThemeFileNames.fileNamePrefix + "GO_GOOGLEPLAY_DOWNLOAD");
			break;
		case R.id.foto_keyboard_pip_not_now:
			finish();
			
			AppUtils.logAnalyticsEvent(ThemeFileNames.fileNamePrefix + "CANCEL_GOOGLEPLAY_DOWNLOAD");
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		try {
			if (dialog!=null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

}
