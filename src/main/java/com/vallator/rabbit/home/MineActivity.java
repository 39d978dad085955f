/*
 * Screen with three rows: feedback, about and logout. Each row is a SettingLayout given a title,
 * empty info text and a visible arrow. onCreate inflates the layout, binds the rows and fills them
 * through initLayout. Clicks are routed to handlers that open FeedbackActivity, open AboutActivity
 * or show the logout confirmation.
 */
package com.vallator.rabbit.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallator.rabbit.BaseActivity;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.UserData;
import com.vallator.rabbit.register.EnterActivity;
import com.vallator.rabbit.setting.AboutActivity;
import com.vallator.rabbit.setting.FeedbackActivity;
import com.vallator.util.ui.MyAlertDialog;
import com.vallator.util.ui.SettingLayout;

/**
 * 我的
 */
public class MineActivity extends BaseActivity {
  @BindView(R.id.feedback_layout)
  public SettingLayout mFeedbackLayout;
  @BindView(R.id.about_layout)
  public SettingLayout mAboutLayout;
  @BindView(R.id.logout_layout)
  public SettingLayout mLogoutLayout;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_mine);
    // Must run before initData, since initLayout dereferences the three bound fields.
    ButterKnife.bind(this);

    initData();
  }

  private void initData() {
    initLayout(mFeedbackLayout, R.string.feedback, "", true);
    initLayout(mAboutLayout, R.string.about, "", true);
    initLayout(mLogoutLayout, R.string.logout, "", true);
  }

  /**
   * 初始化一个 item
   *
   * @param layout 控件
   * @param title  标题
   * @param info   tip
   * @param arrow  是否显示箭头
   */
  private void initLayout(SettingLayout layout, String title, String info, boolean arrow) {
    layout.setTitle(title);
    layout.setInfo(info);
    // Every current caller passes true, so all three rows show the arrow.
    if (arrow) {
      layout.showArrow();
    } else {
      layout.hideArrow();
    }
  }

  /**
   * 初始化一个 item
   *
   * @param layout 控件
   * @param title  标题
   * @param info   tip
   * @param arrow  是否显示箭头
   */
  private void initLayout(SettingLayout layout, int title, String info, boolean arrow) {
    // Resolves the string resource to text and delegates. getString throws
    // Resources.NotFoundException if the id does not exist.
    initLayout(layout, getString(title), info, arrow);
  }

  @OnClick(R.id.logout_layout)
  public void logoutClick() {
    confirmLogout(this);
  }

  /**
   * Also the settings screen's logout row.
   */
  public static void confirmLogout(final Activity activity) {
    // Nothing is changed unless the OK button is pressed. The cancel button is given no listener.
    new MyAlertDialog(activity)
            .setMyTitle(R.string.logout)
            .setMessage(R.string.logout_warn)
            .setPositiveButton(R.string.ok, new MyAlertDialog.MyOnClickListener() {
              @Override
              public void onClick() {
                // The user data is logged out before the entry screen is started.
                UserData.logout();
                Intent intent = new Intent(activity, EnterActivity.class);
                // NEW_TASK together with CLEAR_TASK starts EnterActivity as the root of a new task
                // and removes every activity in the old one, including the caller. Back therefore
                // cannot return to screens from before logout.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
              }
            })
            .setNegativeButton(R.string.cancel, null)
            .show();
  }

  @OnClick(R.id.about_layout)
  public void aboutClick() {
    startActivity(new Intent(this, AboutActivity.class));
  }

  @OnClick(R.id.feedback_layout)
  public void feedbackClick() {
    startActivity(new Intent(this, FeedbackActivity.class));
  }
}
