package com.melvomex.little.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The rating dialog's "report a bug": hands the player's report to a mail app and closes.
 */
public class Feedback extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent mail = new Intent(Intent.ACTION_SEND);
		mail.setType("message/rfc822");
		mail.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback");
		startActivity(Intent.createChooser(mail, getString(R.string.app_name)));
		finish();
	}
}
