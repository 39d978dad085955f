/*
 * Shows the settings screen as four SettingLayout rows plus a back button, each routed to its own
 * action: the find-password flow, the about page, a version check against the server, or logout or
 * login depending on login state. Row text is set once in onCreate. The last row's title is the
 * exception: onResume refreshes it so it follows a login or logout made elsewhere. The version
 * check shows a wait dialog, fetches the latest version string and compares it with the installed
 * one.
 */
package com.vallator.rabbit.setting;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallator.rabbit.BaseActivity;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.UserData;
import com.vallator.rabbit.dialog.WaitDialog;
import com.vallator.rabbit.home.MineActivity;
import com.vallator.rabbit.register.LoginActivity;
import com.vallator.rabbit.register.RegisterActivity;
import com.vallator.util.PhoneStateUtil;
import com.vallator.util.ToastMaker;
import com.vallator.util.net.API;
import com.vallator.util.net.URLUtil;
import com.vallator.util.ui.SettingLayout;

public class SettingActivity extends BaseActivity {

	@BindView(R.id.findpass_layout)
	public SettingLayout mFindPassLayout;

	@BindView(R.id.about_layout)
	public SettingLayout mAboutLayout;

	@BindView(R.id.version_layout)
	public SettingLayout mVersionLayout;

	@BindView(R.id.logout_layout)
	public SettingLayout mLogoutLayout;

	private WaitDialog mWaitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		ButterKnife.bind(this);
		initData();
	}

	@Override
	public void onResume() {
		setLoginButton();
		super.onResume();
	}

	@OnClick(R.id.btn_back)
	public void backClick() {
		finish();
	}

	private void initData() {
		initLayout(mFindPassLayout, R.string.find_password, "", true);
		initLayout(mAboutLayout, R.string.about, "", true);

		// The version row's title joins the label and the installed version with a full-width
		// colon, and its info text invites a check for updates.
		initLayout(mVersionLayout, getString(R.string.verion) + "：" + PhoneStateUtil.getVersion(this),
				getString(R.string.check_update), true);

		initLayout(mLogoutLayout, R.string.logout, "", true);
	}

	/**
	 * The int overload resolves a string resource and delegates here; showArrow is true for every
	 * row this class sets up.
	 */
	private void initLayout(SettingLayout layout, String title, String info, boolean showArrow) {
		layout.setTitle(title);
		layout.setInfo(info);
		if (showArrow) {
			layout.showArrow();
		} else {
			layout.hideArrow();
		}
	}

	private void initLayout(SettingLayout layout, int id, String info, boolean showArrow) {
		initLayout(layout, getString(id), info, showArrow);
	}

	@OnClick(R.id.version_layout)
	public void versionClick() {
		update();
	}

	@OnClick(R.id.about_layout)
	public void aboutClick() {
		startActivity(new Intent(this, AboutActivity.class));
	}

	@OnClick(R.id.findpass_layout)
	public void forgetPsd() {
		Intent intent = new Intent(SettingActivity.this, RegisterActivity.class);
		// MODE_FIND tells RegisterActivity to open in its find-password flow rather than plain
		// registration.
		intent.putExtra(RegisterActivity.REGISTER_MODDE, RegisterActivity.MODE_FIND);
		startActivity(intent);
	}

	@OnClick(R.id.logout_layout)
	public void logoutClick() {
		// The same row logs out a signed-in user through MineActivity's confirmation, or sends a
		// signed-out user to login.
		if (UserData.isLogin()) {
			MineActivity.confirmLogout(this);
		} else {
			LoginActivity.gotoLogin(this);
		}
	}

	private void setLoginButton() {
		if (UserData.isLogin()) {
			mLogoutLayout.setTitle(R.string.logout);
		} else {
			mLogoutLayout.setTitle(R.string.go_login);
		}
	}

	private void update() {
		mWaitDialog = new WaitDialog(this);
		mWaitDialog.show();
		API.getNetData(URLUtil.getURL("/app/version/getLatest?", null), String.class, new API.IApiCallback<String>() {
			@Override
			public void onResult(final boolean success, final String errcode, final String version) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mWaitDialog.dismiss();
						if (!success) {
							ToastMaker.showToastLong(errcode);
						} else if (version.equals(PhoneStateUtil.getVersion(SettingActivity.this))) {
							ToastMaker.showToastLong(R.string.latest_version);
						} else {
							ToastMaker.showToastLong(getString(R.string.new_version, version));
						}
					}
				});
			}
		});
	}

}
