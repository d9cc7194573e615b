/*
 * Shows an about screen with the app version and rows for feedback, market rating and the privacy
 * policy, all routed through onViewClicked once ButterKnife binds the views in onCreate. initViews
 * sets row visibility from the online config. openMarket records leaveMarketTime, and each
 * onResume runs handleReturnFromMarket, which compares the time spent away with a threshold from
 * the online config and records the outcome in AppSettings. The version row compares the config's
 * version with the installed version code and offers a market update dialog when the remote one is
 * higher.
 */
package com.alroto.textstickertool.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alroto.textstickertool.R;
import com.alroto.textstickertool.utils.AppSettings;
import com.alroto.textstickertool.utils.DensityUtils;
import com.alroto.textstickertool.utils.OnlineConfigManager;

public class AboutMoreActivity extends BaseActivity {


    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.layout_feedback_divider)
    View layoutFeedbackDivider;
    @BindView(R.id.layout_feedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.layout_comment_divider)
    View layoutCommentDivider;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    /**
     * Set in openMarket and reset to 0 on every resume; 0 means no market trip is pending, so a
     * resume that does not follow openMarket changes nothing.
     */
    private long leaveMarketTime=0;

    //从应用市场回来
    private void handleReturnFromMarket() {
        // Threshold in seconds, taken from the part of the haoping value before the first "@". It
        // falls back to 5 when the value is empty, has no "@", fails to parse or parses to 0. A
        // value starting "8@" gives 8, so the user must be away more than 8000 ms.
        int time=5;
        String haoping = OnlineConfigManager.getConfig().getHaoping();
        try {
            if(!TextUtils.isEmpty(haoping)&&haoping.contains("@")){
                time = Integer.parseInt(haoping.split("@")[0]);
            }
        }catch (Exception e){
            e.printStackTrace();
            time=5;
        }
        if(time==0){
            time=5;
        }
        //回来则做处理
        if(leaveMarketTime!=0){
            //计算时间间隔
            long interval = System.currentTimeMillis() - leaveMarketTime;
            if(interval>time*1000){
                AppSettings.setHaoping(1);
            }
        }
        // Cleared every time, so a later resume from another screen is not measured against the
        // same departure.
        leaveMarketTime=0;
    }

    private void initViews() {

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null only because setSupportActionBar was just called;
        // onOptionsItemSelected handles the up arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tvVersion.setText("当前版本："+DensityUtils.getVersionName());

        // The rating row and its divider are made visible only when isInStoreReview() returns
        // false.
        if(!OnlineConfigManager.isInStoreReview()){
            layoutCommentDivider.setVisibility(View.VISIBLE);
            layoutComment.setVisibility(View.VISIBLE);
        }
        try {
            // The feedback row stays visible unless the config value is exactly 0; any exception
            // while reading the config is logged and leaves the row shown.
            if(OnlineConfigManager.getConfig().getFeedback()==0){
                layoutFeedbackDivider.setVisibility(View.GONE);
                layoutFeedback.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.tv_version, R.id.tv_feedback, R.id.tv_comment, R.id.tv_policy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_version:
                checkUpdate();
                break;
            case R.id.tv_feedback:
                Intent feedbackIntent = new Intent(this, WebView2Activity.class);
                feedbackIntent.putExtra("title","问题反馈");
                feedbackIntent.putExtra("url", "https://support.qq.com/product/YOUR_PRODUCT_ID");
                startAnimActivity(feedbackIntent);
                break;
            case R.id.tv_comment:
                openMarket();
                break;
            case R.id.tv_policy:
                Intent policyIntent = new Intent(this, WebView2Activity.class);
                policyIntent.putExtra("title","隐私政策");
                policyIntent.putExtra("url", "file:///android_asset/Html/privacy_policy_myd.html");
                startAnimActivity(policyIntent);
                break;
        }
    }


    //打开应用市场评价
    private void openMarket() {
        try {
            // Recorded before launching so handleReturnFromMarket can measure the time away when
            // this screen resumes.
            leaveMarketTime=System.currentTimeMillis();
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // startActivity throws when no app handles the market scheme; the toast asks the user
            // to install a market app.
            showToast("请先安装相关应用市场");
            e.printStackTrace();
        }
    }
    //检测更新
    private void checkUpdate() {
        try {
            // Any exception here, such as a missing version_update entry, is only logged, so the
            // user then sees neither the dialog nor the up-to-date toast.
            int version = OnlineConfigManager.getConfig().getVersion_update().getVersion();
            if(version>DensityUtils.getVersionCode()){
                new AlertDialog.Builder(this).setMessage("有新版本，前往市场更新？")
                        .setCancelable(true)
                        .setNegativeButton("暂不", null)
                        .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Same market launch as openMarket but leaveMarketTime is not set,
                                // so returning from an update does not count toward the haoping
                                // check.
                                try {
                                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    showToast("请先安装相关应用市场");
                                    e.printStackTrace();
                                }
                            }
                        })
                        .create().show();
            }else{
                showToast("已是最新版本");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_more);
        // Binding must come before initViews, which uses the bound views; the Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);

        initViews();
    }


    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate, when leaveMarketTime is still
        // 0 and nothing is recorded.
        handleReturnFromMarket();
    }

}
