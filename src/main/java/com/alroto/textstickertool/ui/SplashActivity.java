/*
 * Runs the launch screen. On the first launch it shows a consent dialog and waits for the user to
 * agree; on later launches it goes straight to fetching the online config. Once that request
 * succeeds or fails, it either calls jumpToMain without any ad, or initialises the ad SDKs and
 * loads a splash ad from one network with a single fallback to the other. jumpToMain, onPause and
 * onResume share canJump as a gate: it needs two calls, or a resume after an ad click, before it
 * navigates. Intent extras decide whether the screen opens MainActivity or returns a result to its
 * caller.
 */
package com.alroto.textstickertool.ui;

import notch.rom.compat.CutoutCompat;
import notch.rom.compat.NotchCompat;
import notch.rom.compat.RomChecker;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.liulishuo.filedownloader.FileDownloader;
import com.alroto.textstickertool.App;
import com.alroto.textstickertool.R;
import com.alroto.textstickertool.utils.AppSettings;
import com.alroto.textstickertool.utils.DensityUtils;
import com.alroto.textstickertool.utils.HttpUtils;
import com.alroto.textstickertool.utils.Logger;
import com.alroto.textstickertool.utils.MyURLSpan;
import com.alroto.textstickertool.utils.OnlineConfigManager;
import com.alroto.textstickertool.utils.ResponseDecoder;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import okhttp3.Request;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏页Activity
 */
public class SplashActivity extends AppCompatActivity {

  private RelativeLayout rootLayout;
  private ViewGroup splashContainer;
  private ImageView appLogo;
  private ImageView splashHolder;

  private static final String skipFormat = "跳过 %d";
  /**
   * Set when a CSJ splash ad is clicked. onPause copies it into canJump, so coming back from the
   * ad's landing page lets onResume close the splash at once.
   */
  private boolean adClicked = false;

  /**
   * Gate for jumpToMain. A call while it is false only sets it to true, and a call while it is
   * true navigates. Whichever of onResume and the ad flow arrives first opens the gate, and the
   * second one passes through it.
   */
  public boolean canJump = false;
  /**
   * When false, jumpToMain hands RESULT_OK and the showIAD extra back to the caller instead of
   * starting MainActivity.
   */
  public boolean needJump = true;
  public boolean showIAD = false;

  private int splashTimeout = 2000;
  /**
   * Read from the config in loadAd. Values 0, 1 and 2 load an ad; any other value goes straight to
   * jumpToMain.
   */
  private int adType = 0;
  private boolean showAD = true;
  private boolean needLogo = true;
  private Handler handler = new Handler(Looper.getMainLooper());

  private SplashAD splashAD;
  /**
   * Default GDT position id. loadGdtSplashAd replaces it with the config's ad_posid_splash1 when
   * that is non-empty.
   */
  private String gdtPosId = "YOUR_GDT_SPLASH_POS_ID";

  /**
   * Default CSJ position id, replaced in loadAd by the config value when that is non-empty. A
   * leading "first" means CSJ is tried before GDT, and it is stripped before the id is used.
   */
  private String csjPosId = "YOUR_CSJ_SPLASH_POS_ID";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusBarTransparent();
    setContentView(R.layout.activity_splash);
    rootLayout = findViewById(R.id.root_layout);
    splashContainer = findViewById(R.id.splash_container);
    appLogo = findViewById(R.id.app_logo);
    splashHolder = findViewById(R.id.splash_holder);
    // Launched without extras, the screen shows an ad with the logo and then opens MainActivity.
    showAD = getIntent().getBooleanExtra("showAD",true);
    needLogo = getIntent().getBooleanExtra("needLogo",true);
    needJump = getIntent().getBooleanExtra("needJump",true);
    showIAD = getIntent().getBooleanExtra("showIAD",false);
    if (!needLogo) {
      appLogo.setVisibility(View.GONE);
    }

    // The key stays absent until the agree button has been pressed once, so the dialog keeps
    // appearing until the user agrees; declining stores nothing. initSdks is called only from that
    // agree path.
    if (AppSettings.getStore().get("shoe_policy") == null) {
      showPolicyDialog();
    } else {
      fetchConfig();
    }

  }

  @Override
  protected void onDestroy() {
    // Detaches the ad view and cancels anything still queued on the main-thread handler before the
    // activity goes away.
    if (splashContainer != null) {
      splashContainer.removeAllViews();
    }
    handler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back and home key events are consumed, so they cannot close the splash while the ad flow is
    // running.
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();

    Logger.log("IAD_DEMO", "onPause");
    BaseActivity.background_time = 0;

    // 只有点击过广告时，回到前台才允许直接跳转
    canJump = adClicked;
  }

  @Override
  protected void onResume() {
    super.onResume();
    Logger.log("IAD_DEMO", "onResume");

      // canJump is true here if the ad flow has already opened the gate, or if an ad was clicked
      // before pausing, and in that case this call navigates; otherwise it only opens the gate.
      // canJump is then forced to true so the next jumpToMain from an ad callback navigates.
      jumpToMain();

    canJump = true;
    BaseActivity.background_time = 0;
  }

  /**
   * On API 28 and above the window may extend into the short-edge cutout. On older versions the
   * vendor notch or cutout helper is used only when RomChecker recognises the ROM and the device
   * reports a notch or cutout.
   */
  public void setFullScreen() {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      WindowManager.LayoutParams attributes = getWindow().getAttributes();
      attributes.layoutInDisplayCutoutMode =
          WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
      getWindow().setAttributes(attributes);
    } else if (RomChecker.isNotchCompatRom() && NotchCompat.hasNotch(this)) {
      NotchCompat.setFullScreen(getWindow());
    } else if (RomChecker.isCutoutCompatRom() && CutoutCompat.hasCutout(this)) {
      CutoutCompat.setFullScreen(getWindow());
    }
  }

  /**
   * 设置底部导航栏透明
   */
  public void setNavigationBarTransparent() {
    // On API 21 and above the layout extends behind both bars and the navigation bar is painted
    // transparent; on API 19 and 20 only the translucent flag is available.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
          | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
      getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getWindow().setNavigationBarColor(Color.TRANSPARENT);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }
  }

  /**
   * 设置状态栏透明
   */
  public void setStatusBarTransparent() {
    // Same approach for the status bar only; the layout flags let the content draw beneath it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow()
          .addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    } else {
      // 旧版本无法设置透明状态栏，改为隐藏状态栏
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }

  private void fetchConfig() {
    // The body goes through ResponseDecoder before JSON parsing. A status other than 1, or a parse
    // error, leaves OnlineConfigManager with whatever config it already holds, and the ad decision
    // below runs in every case.
    HttpUtils.enqueue(HttpUtils.buildGetRequest("http://api.example/textpicapp/getConfig"), new HttpUtils.ResponseCallback<String>() {
      @Override
      public void onSuccess(String response) {
        try {
          JSONObject result = new JSONObject(ResponseDecoder.decode(response));
          if (result.getInt("status") == 1) {
            Logger.log("getConfig", "" + result.getString("data"));
            // update_flag is read before saving so it can be compared with the new value. For
            // example, 3 before and 4 after clears the background image setting.
            int update_flag = OnlineConfigManager.getConfig().getUpdate_flag();
            OnlineConfigManager.saveConfig(result.getString("data"));
            if (OnlineConfigManager.getConfig().getUpdate_flag() != update_flag) {
              AppSettings.setBgImg("");
            }
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // An empty ad app id means no ads, so jumpToMain is called directly. Otherwise GDTAdSdk is
        // initialised here, and initTtSdk continues the chain on to loadAd.
        if (!TextUtils.isEmpty(OnlineConfigManager.getConfig().getAd_appid())) {
          GDTAdSdk.init(App.getInstance(), OnlineConfigManager.getConfig().getAd_appid());
          initTtSdk(OnlineConfigManager.getConfig().getAd_csj_appid());
        } else {
          jumpToMain();
        }
      }

      @Override
      public void onError(Request request, Exception e) {
        e.printStackTrace();
        // On a network failure the same decision is made from the config already held.
        if (!TextUtils.isEmpty(OnlineConfigManager.getConfig().getAd_appid())) {
          GDTAdSdk.init(App.getInstance(), OnlineConfigManager.getConfig().getAd_appid());
          initTtSdk(OnlineConfigManager.getConfig().getAd_csj_appid());
        } else {
          jumpToMain();
        }
      }
    });
  }

  /**
   * Starts Glide, FileDownloader and the X5 web core; the X5 callbacks only log.
   */
  private void initSdks() {
    //glide 初始化
    Glide.with(App.mInstance);
    //downloader 初始化
    FileDownloader.setup(getApplicationContext());

    QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
      @Override
      public void onViewInitFinished(boolean arg0) {
        // x5內核初始化完成的回调
        Logger.log("app", " onViewInitFinished is " + arg0);
      }

      @Override
      public void onCoreInitFinished() {
        Logger.log("app", " onCoreInitFinished");
      }
    };
    //x5内核初始化接口
    QbSdk.initX5Environment(getApplicationContext(), cb);

    Map<String, Object> initParams = new HashMap<String, Object>();
    initParams.put("use_speedy_classloader", true);
    initParams.put("use_dexloader_service", true);
    QbSdk.initTbsSettings(initParams);
  }

  private void initTtSdk(final String csjAppId) {
    // The OAID lookup is asynchronous, so TTAdSdk is initialised only inside its callback, and the
    // id reaches the SDK through getDevOaid. An empty csjAppId falls back to the built-in app id.
    UMConfigure.getOaid(this, new OnGetOaidListener() {
      @Override
      public void onGetOaid(final String oaid) {
        TTAdSdk.init(SplashActivity.this,
            new TTAdConfig.Builder()
                .appId(TextUtils.isEmpty(csjAppId) ?"YOUR_CSJ_APP_ID":csjAppId)
                .useTextureView(true) //使用TextureView控件播放视频
                .appName("文字图片制作")
                .titleBarTheme(1)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .debug(false)
                .directDownloadNetworkType() //允许直接下载的网络状态集合，此处为空
                .supportMultiProcess(false)
                .customController(new TTCustomController() {
                  @Override
                  public String getDevOaid() {
                    return oaid;
                  }
                })
                .build(), new TTAdSdk.InitCallback() {
              // Both success and fail continue to loadAd, so a failed SDK init does not stall the
              // splash.
              @Override
              public void success() {
                Logger.log("TTAdSdk", "success2 oaid " + oaid);
                loadAd();
              }

              @Override
              public void fail(int code, String msg) {
                Logger.log("TTAdSdk", "fail " + code + " " + msg);
                loadAd();
              }
            });
      }
    });
  }

  private void loadAd() {
    // No ad is shown when isInStoreReview() is true or ad_open is 0.
    if (OnlineConfigManager.isInStoreReview() || OnlineConfigManager.getConfig()
        .getAd_open() == 0) {
      jumpToMain();
    } else {
      adType = OnlineConfigManager.getConfig().getTypeAD();
      // The config's CSJ id wins when it is non-empty, and it may carry the "first" prefix.
      csjPosId = TextUtils.isEmpty(OnlineConfigManager.getConfig().getAd_csj_posid_splash()) ?
          csjPosId : OnlineConfigManager.getConfig().getAd_csj_posid_splash();
      Logger.log("IAD_DEMO", "typeAD " + adType);
      if (showAD) {
        // For types 0, 1 and 2 the order depends on the id prefix. With csjPosId "first123", CSJ
        // is loaded with id "123" and GDT is the fallback; without the prefix, GDT goes first and
        // CSJ is the fallback. needCheck true allows exactly one fallback.
        if (adType == 0) {
          if (csjPosId.startsWith("first")) {
            loadCsjSplashAd(csjPosId.replace("first", ""), true);
          } else {
            loadGdtSplashAd(true);
          }
        } else if (adType == 1) {
          if (csjPosId.startsWith("first")) {
            loadCsjSplashAd(csjPosId.replace("first", ""), true);
          } else {
            loadGdtSplashAd(true);
          }
        } else if (adType == 2) {
          if (csjPosId.startsWith("first")) {
            loadCsjSplashAd(csjPosId.replace("first", ""), true);
          } else {
            loadGdtSplashAd(true);
          }
        } else {
          jumpToMain();
        }
      } else {
        jumpToMain();
      }
    }
  }

  /**
   * Navigates only when canJump is already true; otherwise the call just sets it. With needJump
   * false the caller receives RESULT_OK and the showIAD flag instead of a new MainActivity.
   * Transition animations are cleared on both start and finish, so the switch is not animated.
   */
  private void jumpToMain() {
    if (canJump) {
      if (needJump) {
        startActivity(new Intent(SplashActivity.this,MainActivity.class));
        overridePendingTransition(0, 0);
      } else {
        Intent intent = new Intent();
        intent.putExtra("showIAD",showIAD);
        setResult(Activity.RESULT_OK, intent);
      }
      this.finish();
      overridePendingTransition(0, 0);
    } else {
      canJump = true;
    }
  }

  /**
   * With needCheck true a failure falls back to loadGdtSplashAd(false); with false it ends at
   * jumpToMain, so the two loaders never call each other more than once. The 5000 passed last is
   * the load timeout in milliseconds.
   */
  private void loadCsjSplashAd(String csjCodeId, final boolean needCheck) {
    MobclickAgent.onEvent(SplashActivity.this, "event_textpic", "ad_splash_csj_get");
    int screenWidth = App.mScreenWidth;
    int screenHeight = App.mScreenHeight;
    Logger.log("TTSplashAd", screenWidth + " " + screenHeight);

    // The express view size is given in dp, converted from the pixel screen size by
    // DensityUtils.px2dp, while the image size stays in pixels.
    TTAdSdk.getAdManager().createAdNative(this)
        .loadSplashAd(
            new AdSlot.Builder()
                .setCodeId(csjCodeId)
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(DensityUtils.px2dp(SplashActivity.this, screenWidth), DensityUtils.px2dp(SplashActivity.this, screenHeight))
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build(), new TTAdNative.CSJSplashAdListener() {

              @Override
              public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                MobclickAgent.onEvent(SplashActivity.this, "event_textpic", "ad_splash_csj_render_success");
                // A null ad is handled the same way as a load failure.
                if (csjSplashAd == null) {
                  Logger.log("TTSplashAd", "onAd_null");
                  if (needCheck) {
                    loadGdtSplashAd(false);
                  } else {
                    jumpToMain();
                  }
                  return;
                }
                appLogo.setVisibility(View.GONE);
                final View splashView = csjSplashAd.getSplashView();
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                  @Override
                  public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                    Logger.log("TTSplashAd", "onAdShow");
                    MobclickAgent.onEvent(SplashActivity.this, "event_textpic", "ad_splash_csj_exposure");
                  }

                  @Override
                  public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                    Logger.log("TTSplashAd", "onAdClicked");
                    MobclickAgent.onEvent(SplashActivity.this, "event_textpic", "ad_splash_csj_clicked");
                    // Recorded so that onPause keeps canJump true and the return from the landing
                    // page closes the splash.
                    adClicked = true;
                  }

                  @Override
                  public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                    Logger.log("TTSplashAd", "onAdSkip");
                    // Closing or skipping the ad is the normal exit. canJump is already true after
                    // onResume, so this call navigates.
                    jumpToMain();
                  }
                });
                // The ad view is attached only while the view and container exist and the activity
                // is not finishing; otherwise the ad is dropped and jumpToMain runs. The black
                // background sits behind the ad view.
                if (splashView != null && splashContainer != null && !SplashActivity.this.isFinishing()) {
                  splashContainer.setVisibility(View.VISIBLE);
                  splashContainer.removeAllViews();
                  //把图片视图 添加到布局中
                  splashContainer.addView(splashView);
                  rootLayout.setBackgroundResource(android.R.color.black);
                } else {
                  jumpToMain();
                }
              }

              @Override
              public void onSplashLoadSuccess() {

              }

              @Override
              public void onSplashLoadFail(CSJAdError csjAdError) {
                // The error code is appended to the event name, so code 1 is logged as
                // ad_splash_csj_no_ad_1.
                MobclickAgent.onEvent(SplashActivity.this, "event_textpic", "ad_splash_csj_no_ad_" + csjAdError.getCode());
                if (needCheck) {
                  loadGdtSplashAd(false);
                } else {
                  jumpToMain();
                }
              }

              @Override
              public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                MobclickAgent.onEvent(SplashActivity.this, "event_textpic", "ad_splash_csj_render_fail_" + csjAdError.getCode());
                if (needCheck) {
                  loadGdtSplashAd(false);
                } else {
                  jumpToMain();
                }
              }
            }, 5000);
  }

  /**
   * Same shape as loadCsjSplashAd with the roles swapped: needCheck true falls back to CSJ, false
   * ends at jumpToMain. The ad is only fetched here and is shown from onADLoaded. 3000 is the
   * fetch timeout in milliseconds.
   */
  private void loadGdtSplashAd(final boolean needCheck) {

    MobclickAgent.onEvent(SplashActivity.this, "event_textpic", "ad_splash_gdt_get");

    gdtPosId =
        TextUtils.isEmpty(OnlineConfigManager.getConfig().getAd_posid_splash1()) ? gdtPosId
            : OnlineConfigManager.getConfig().getAd_posid_splash1();

    splashAD = new SplashAD(this, gdtPosId, new SplashADListener() {
      @Override
      public void onADDismissed() {
        Logger.log("AD_DEMO", "SplashADDismissed");
        // Called when the ad ends or is skipped; it passes the canJump gate that onResume opened.
        jumpToMain();
      }

      @Override
      public void onNoAD(AdError error) {
        MobclickAgent.onEvent(SplashActivity.this, "event_textpic", "ad_splash_gdt_no_ad_" + error.getErrorCode());
        Logger.log("AD_DEMO", "onNoAD " + error.getErrorCode() + " " + error.getErrorMsg());
        if (needCheck) {
          // csjPosId may still carry "first" here, so it is removed; for example "first123"
          // becomes "123".
          loadCsjSplashAd(csjPosId.replace("first", ""), false);
        } else {
          jumpToMain();
        }
      }

      @Override
      public void onADPresent() {
        Logger.log("AD_DEMO", "SplashADPresent");
      }

      @Override
      public void onADClicked() {
        MobclickAgent.onEvent(SplashActivity.this, "event_textpic", "ad_splash_gdt_clicked");
      }

      @Override
      public void onADTick(long millisUntilFinished) {
        Logger.log("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
      }

      @Override
      public void onADExposure() {
        MobclickAgent.onEvent(SplashActivity.this, "event_textpic", "ad_splash_gdt_exposure");
        Logger.log("AD_DEMO", "SplashADExposure");
      }

      @Override
      public void onADLoaded(long expireTimestamp) {
        // 广告加载成功回调
        Logger.log("AD_DEMO", "SplashADLoaded ");
        // The holder image and logo are hidden, and the ad is drawn full screen into
        // splashContainer over a black background.
        splashHolder.setVisibility(View.GONE);
        appLogo.setVisibility(View.GONE);
        splashAD.showFullScreenAd(splashContainer);
        rootLayout.setBackgroundResource(android.R.color.black);
      }
    }, 3000);

    // Starts the fetch; from here the listener above drives showing the ad and leaving.
    splashAD.fetchFullScreenAdOnly();
  }

  /**
   * The dialog cannot be cancelled by back or an outside tap, so the user must choose. Agreeing
   * stores the key that onCreate checks, then fetches the config and starts the SDKs; declining
   * finishes the activity.
   */
  private void showPolicyDialog() {
    final View dialogView =
        LayoutInflater.from(SplashActivity.this).inflate(R.layout.dialog_policy, null);
    final AlertDialog alertDialog = new AlertDialog.Builder(SplashActivity.this)
        .setView(dialogView)
        .setCancelable(false)
        .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            finish();
          }
        })
        .setPositiveButton("同意", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            //进行一次存储，标识已经同意过了
            AppSettings.getStore().put("shoe_policy", false);
            fetchConfig();
            initSdks();
          }
        })
        .create();

    TextView tvPolicy = dialogView.findViewById(R.id.tv_policy);
    SpannableString spannableString = new SpannableString(
        "欢迎使用《文字图片制作》！我们非常重视您的个人信息和隐私保护。在使用本软件服务之前，请仔细阅读《用户协议》和《隐私政策》，继续使用本软件服务即表示您已阅读并同意和接受上述用户协议和隐私政策。");
    MyURLSpan userSpan =
        new MyURLSpan(SplashActivity.this, "file:///android_asset/Html/service_policy_wztpzz.html");
    MyURLSpan privacySpan =
        new MyURLSpan(SplashActivity.this, "file:///android_asset/Html/privacy_policy_myd.html");
    // The span ranges are fixed character offsets into the text above, with an exclusive end, so
    // any change to the text means recomputing them. Each span opens a bundled HTML asset.
    spannableString.setSpan(userSpan, 47, 53, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    spannableString.setSpan(privacySpan, 54, 60, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    tvPolicy.setText(spannableString);
    // Without LinkMovementMethod the spans would not receive taps.
    tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());

    // The dialog buttons exist only after show(), so their colours are set afterwards.
    alertDialog.show();
    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        .setTextColor(ContextCompat.getColor(SplashActivity.this, R.color.colorAccent));
    alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        .setTextColor(ContextCompat.getColor(SplashActivity.this, R.color.darker_gray));
  }
}
