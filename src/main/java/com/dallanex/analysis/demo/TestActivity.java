package com.dallanex.analysis.demo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dallanex.creditcard.android.AnalyticsAgent;

public class TestActivity extends Activity implements View.OnClickListener{
	
	Button buttonTrackPage;
	Button buttonTrackPageContext;
	Button buttonTrackEvent;
	Button buttonTrackEventLabel;
	Button buttonTrackError;
	Button buttonTrackErrorContext;
	Button buttonFlush;
	Button buttonSend;
	private Context context;
	/**
	 * All eight buttons share this listener, so it branches on view id. Any other id does nothing.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.buttonTrackPage){
			AnalyticsAgent.trackPage(TestActivity.class);
		}else if (v.getId() == R.id.buttonTrackPageContext){
			AnalyticsAgent.trackPage(context, TestActivity.class);
		}else if (v.getId() == R.id.buttonTrackEvent){
			AnalyticsAgent.trackEvent(context, TestActivity.class, "eventId");
		}else if (v.getId() == R.id.buttonTrackEventLabel){
			AnalyticsAgent.trackEvent(context, TestActivity.class, "eventId", "lable");
		}else if (v.getId() == R.id.buttonTrackError){
			AnalyticsAgent.trackError(context, "错误信息");
		}else if (v.getId() == R.id.buttonTrackErrorContext){
			AnalyticsAgent.trackError(context, "错误信息", TestActivity.class.getSimpleName());
		}else if (v.getId() == R.id.buttonFlush){
			AnalyticsAgent.flush();
		}else if (v.getId() == R.id.buttonSend){
			AnalyticsAgent.send(context);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_main_with_u51title);
		// Must be set before the call below and before any click or onResume uses it. onResume
		// always follows onCreate.
		context = this;
		AnalyticsAgent.setup(context, "100000_1_1", "TerminalId").apply();
		// findViewById returns null if the layout lacks the view, and the setOnClickListener calls
		// below would then throw.
		buttonTrackPage = (Button)findViewById(R.id.buttonTrackPage);
		buttonTrackPageContext = (Button)findViewById(R.id.buttonTrackPageContext);
		buttonTrackEvent = (Button)findViewById(R.id.buttonTrackEvent);
		buttonTrackEventLabel = (Button)findViewById(R.id.buttonTrackEventLabel);
		buttonTrackError = (Button)findViewById(R.id.buttonTrackError);
		buttonTrackErrorContext = (Button)findViewById(R.id.buttonTrackErrorContext);
		buttonFlush = (Button)findViewById(R.id.buttonFlush);
		buttonSend = (Button)findViewById(R.id.buttonSend);
		buttonTrackPage.setOnClickListener(this);
		buttonTrackPageContext.setOnClickListener(this);
		buttonTrackEvent.setOnClickListener(this);
		buttonTrackEventLabel.setOnClickListener(this);
		buttonTrackError.setOnClickListener(this);
		buttonTrackErrorContext.setOnClickListener(this);
		buttonFlush.setOnClickListener(this);
		buttonSend.setOnClickListener(this);
	}
	
	@Override  
	protected void onPause(){  
		super.onPause();  
		// Both lifecycle hooks end with AnalyticsAgent.send(context), the same call the Send button makes.
		AnalyticsAgent.trackPageEnd(context);
		AnalyticsAgent.send(context);
		Toast.makeText(context, "Acivity退出", Toast.LENGTH_LONG).show();;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.trackPageStart(context);
		AnalyticsAgent.send(context);
		Toast.makeText(context, "Acivity进入", Toast.LENGTH_LONG).show();;
	}



}
