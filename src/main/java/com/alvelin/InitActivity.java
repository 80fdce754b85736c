/*
 * Lets the user pick a server mode, an ad type and an express-mode flag, restores the last picks
 * from the "MogoSDK" preferences, and on Start saves them and opens Invoker with the choices as
 * Intent extras. The spinner and checkbox listeners copy each pick into the ad_mode, ad_type and
 * express_mode fields, and the Start handler reads those fields when it builds the extras. Both
 * Exit and onDestroy end the process with System.exit.
 */
package com.alvelin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;

import com.peldarix.tools.activity.R;

public class InitActivity extends Activity {
	private Spinner adType;
	private Spinner adMode;
	/**
	 * Default text of the ID field; it is written back into the field on create and again on every
	 * ad-type selection.
	 */
	private String mogoIDStr = "YOUR_MOGO_APP_ID";
	private EditText mogoID;
	private CheckBox expressMode;
	private Button button;
	private Button btnExit;
	private int ad_mode;
	private int ad_type;
	private int ad_modal;
	private boolean express_mode; 
	private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.initmode);
		adMode = findViewById(R.id.spinner01);
		adType = findViewById(R.id.spinner02);
		expressMode = findViewById(R.id.CheckBox01);
		mogoID = findViewById(R.id.MogoID);
		button = findViewById(R.id.Start);
		btnExit = findViewById(R.id.Exit);
		preferences = getSharedPreferences("MogoSDK", MODE_WORLD_READABLE);
		
		ArrayAdapter<String> adapter_m = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		adapter_m.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Position 0 is the live server and 1 is the test server. Invoker copies this position
		// into AlveLinManager.testMode.
		adapter_m.add("正式服务器");
		adapter_m.add("测试服务器");
		adMode.setAdapter(adapter_m);
		
		ArrayAdapter<String> adapter_t = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item);
		adapter_t.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Positions 0, 1 and 2 reach Invoker as ad_type, where 0 builds a banner, 1 shows the
		// full-screen button and 2 only shows a toast.
		adapter_t.add("Banner广告");
		adapter_t.add("全屏广告");
		adapter_t.add("视频广告");
		adType.setAdapter(adapter_t);
		
		// Restored positions default to 0, the first entry of each spinner, when nothing has been
		// saved yet.
		adMode.setSelection(preferences.getInt("adModeSelected", 0));
		adType.setSelection(preferences.getInt("adTypeSelected", 0));
		
		express_mode = preferences.getBoolean("expressModeSelected", false);
		expressMode.setChecked(express_mode);
		mogoID.setText(mogoIDStr);

		adMode.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){  
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ad_mode = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}  
	    });
		adType.setOnItemSelectedListener(new Spinner.OnItemSelectedListener(){  
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				ad_type = position;
				// Any ad-type selection overwrites whatever ID the user typed with mogoIDStr.
				mogoID.setText(mogoIDStr);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}  
	    });
		expressMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				express_mode = isChecked;
			}
		});
		
		btnExit.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				System.exit(0);
			}
		});
		
		button.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// An empty ID makes the button do nothing: nothing is saved and no screen opens.
				if(!TextUtils.isEmpty(mogoID.getText().toString())) {
					SharedPreferences.Editor edit = preferences.edit();
					// The saved positions come from the spinners themselves, while the extras
					// below use the fields that the listeners set.
					edit.putInt("adModeSelected", adMode.getSelectedItemPosition());
					edit.putInt("adTypeSelected", adType.getSelectedItemPosition());
					edit.putBoolean("expressModeSelected", express_mode);
					edit.commit();
					
					Intent intent = new Intent(InitActivity.this, Invoker.class);
					Bundle bunde = new Bundle();
					// These keys must match the ones Invoker reads in its onCreate.
					bunde.putString("mogo_id", mogoID.getText().toString());
					bunde.putInt("ad_mode", ad_mode);
					bunde.putInt("ad_type", ad_type);
					bunde.putInt("ad_modal", ad_modal);
					bunde.putBoolean("express_mode", express_mode);
					intent.putExtras(bunde);
					startActivity(intent);
				}
			}
		});
		
    }
	@Override
	protected void onDestroy() {
		System.exit(0);
		super.onDestroy();
	}
}
