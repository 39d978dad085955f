package com.vallator.rabbit.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.vallator.rabbit.BaseActivity;
import com.vallator.rabbit.R;
import com.vallator.util.PhoneStateUtil;

/**
 * 关于: the app's name and version under a title row whose back closes it.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The version row reads R.string.verion, then a full-width colon, then PhoneStateUtil's
		// version for this package.
		setContentView(R.layout.activity_about);
		((TextView) findViewById(R.id.txt_app_name)).setText(R.string.app_name);
		((TextView) findViewById(R.id.txt_version)).setText(getString(R.string.verion) + "：" + PhoneStateUtil.getVersion(this));
	}
}
