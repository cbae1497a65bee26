/*
 * Hosts the app's four bottom-tab screens and switches among them, checks for a newer APK on
 * start, and launches a QR scan whose result opens a pay screen. onCreate asks for the version
 * check, binds views, then init builds the four fragments once and wires the RadioGroup listener.
 * Each tab change sets the status bar colour and passes the chosen fragment to showFragment, which
 * hides the current one and adds or shows the new one. The shop car and mine tabs require a stored
 * token and user id; without them the login screen opens and checkCurrentTab re-checks the tab of
 * the fragment still showing. Constants.ZTL is a shared flag that the tab listener resets to 0 and
 * onResume reads to decide whether to repaint the status bar white.
 */
package com.telvonia.nyhshopb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.telvonia.nyhshopb.Response.UpApkDate;
import com.telvonia.nyhshopb.activity.LoginRegisterActivity;
import com.telvonia.nyhshopb.activity.ScanCodeToPayActivity;
import com.telvonia.nyhshopb.base.GloableConstant;
import com.telvonia.nyhshopb.base.MyApplication;
import com.telvonia.nyhshopb.bean.EventBusBean;
import com.telvonia.nyhshopb.fragment.ClassifyFragment;
import com.telvonia.nyhshopb.fragment.FirstFragment;
import com.telvonia.nyhshopb.fragment.MineFragment1;
import com.telvonia.nyhshopb.fragment.ShopCarFragment;
import com.telvonia.nyhshopb.http.GsonResponseHandler;
import com.telvonia.nyhshopb.http.OkHttpUtils;
import com.telvonia.nyhshopb.http.Url;
import com.telvonia.nyhshopb.utils.Constants;
import com.telvonia.nyhshopb.utils.LocationUtil;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.StatusBarCompat;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.telvonia.nyhshopb.utils.ToolUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BarterMainActivity extends AppCompatActivity {
    private static final String TAG = "BarterMainActivity";
    @BindView(R.id.fl_Container)
    RelativeLayout flContainer;
    @BindView(R.id.home_container)
    FrameLayout mHomeContainer;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    /**
     * Fragment picked by the last tab change; when a login-only tab is refused it ends up as the
     * fragment already showing, so showFragment does nothing with it.
     */
    Fragment mFragment = null;
    @BindView(R.id.main)
    RadioButton mMain;
    @BindView(R.id.classify)
    RadioButton mClassify;
    @BindView(R.id.shop_car)
    RadioButton mShopCar;
    @BindView(R.id.mine)
    RadioButton mMine;
    @BindView(R.id.iv_huama)
    TextView mIvHuanma;
    Context mContext;
    private Dialog mDialog1;
    private TextView mPrecent;
    private TextView mComplete;
    private ProgressBar mProgressBar;
    @BindView(R.id.mian_lin)
    LinearLayout mianLin;
    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always shows the hint.
     */
    private long mTemptime;
    /**
     * Set by a screen that wants touches outside an input to hide the keyboard; null means
     * dispatchTouchEvent passes every touch through.
     */
    private OnHideKeyboardListener onHideKeyboardListener;
    public interface OnHideKeyboardListener {
        boolean hideKeyboard();
    }

    /**
     * The four tab fragments in tab order: 0 main, 1 classify, 2 shop car, 3 mine; the tab
     * listener, showFragment and checkCurrentTab all rely on these indexes.
     */
    private Fragment[] mFragments;
    /**
     * Placeholder that is never added, so the first real tab always differs from it and gets
     * shown.
     */
    private Fragment currentFragment = new Fragment();

    private FragmentManager manager = getSupportFragmentManager();
    private String token;
    private String userId;
    /**
     * Request code that onActivityResult matches to recognise the scanner's result.
     */
    private int REQUEST_CODE_SCAN = 111;
    private long mId;
    private DownloadManager mDownloadManager;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barter_main_activity);
        // The version check starts before views are bound; its callback only writes preferences
        // and opens the download dialog, so it reads no bound view.
        upDataApk();
        MyApplication.getInstance().addActivity(this);
        JPushInterface.setAlias(this,3,null);
        // Views must be bound before init, which sets listeners on them and checks the main tab.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Posts the installed version name with channel "android". Code 0 with non-empty data treats
     * data as the download URL, stores upDate=true and shows a download-only dialog; code 1 or a
     * failed request stores upDate=false. Any other code, or code 0 with empty data, leaves the
     * stored flag as it was.
     */
    private void upDataApk() {
        Map<String, String> params = new HashMap<>();
        String versionName = ToolUtils.getVersionName(BarterMainActivity.this);
        Log.e("versionName",versionName);
        params.put("versionCode",versionName);
        params.put("channel","android");
        OkHttpUtils.getInstance().post(BarterMainActivity.this, Url.UpApk, params, new GsonResponseHandler<UpApkDate>() {
            @Override
            public void onSuccess(int statusCode, final UpApkDate response) {
                if (response.getCode() == 0) {
                    if (response.getData() != null && response.getData().length() > 0) {
                        Log.e("versionName", response.getData().toString());
                        Sphelper.save(BarterMainActivity.this, "upDate", "upDate", true);
                        AllenVersionChecker
                                .getInstance()
                                .downloadOnly(
                                        UIData.create().setDownloadUrl(response.getData()).setTitle("版本更新").setContent("发现新的app版本，请及时更新"))
                                .excuteMission(BarterMainActivity.this);

                    }
                } else if (response.getCode() == 1) {
                    Sphelper.save(BarterMainActivity.this, "upDate", "upDate", false);
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShortToast(error_msg);
                Sphelper.save(BarterMainActivity.this, "upDate", "upDate", false);
                Log.i("error",error_msg);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A pending "1" request to open the shop car is consumed and reset to "0" so it applies
        // once. Checking the shop car tab lets the tab listener show it; a guest is not sent to
        // log in again.
        if (GloableConstant.getInstance().getToShopCar() != null) {
            // The request is consumed by setting it to "0" even when the user is a guest, so a
            // guest is not sent to log in from here.
            if (GloableConstant.getInstance().getToShopCar().equals("1")) {
                if (isSingIn()) {
                    mShopCar.setChecked(true);
                }
                GloableConstant.getInstance().setToShopCar("0");
            }
        }
        // A ZTL of 1 repaints the status bar white; any other value is normalised to 0 without
        // repainting.
        if (Constants.ZTL == 1){
            Log.e("状态栏",Constants.ZTL+"");
            StatusBarCompat.compat(this, 0xffffffff);
            StatusBarCompat.setStatusBar(0xffffffff,this);
        } else {
            Constants.ZTL = 0;
            Log.e("状态栏",Constants.ZTL+"");

        }
    }

    @SuppressLint({"ResourceAsColor", "ResourceType"})
    private void init() {
        LocationUtil.getCities();
        LocationUtil.getOpenCities();
        // The fragments are created once with an empty type and reused for every later tab switch.
        mFragments = getFragments("");
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.main:
                        Constants.ZTL = 0;
                        StatusBarCompat.compat(BarterMainActivity.this, 0xffffffff);
                        StatusBarCompat.setStatusBar(0xffffffff, BarterMainActivity.this);
                        mFragment = mFragments[0];
                        break;
                    case R.id.classify:
                        Constants.ZTL = 0;
                        StatusBarCompat.compat(BarterMainActivity.this, 0xffffffff);
                        StatusBarCompat.setStatusBar(0xffffffff, BarterMainActivity.this);
                        mFragment = mFragments[1];
                        break;
                    case R.id.shop_car:
                        Constants.ZTL = 0;
                        if (isSingIn()) {
                            StatusBarCompat.compat(BarterMainActivity.this, 0xfffee140);
                            StatusBarCompat.setStatusBar(0xfffee140, BarterMainActivity.this);
                            // The shop car tab gets its own status bar colour, the mine tab
                            // another, and main and classify white.
                            mFragment = mFragments[2];
                        } else {
                            // Re-checking the previous tab fires this listener again; that nested
                            // call and the outer one both pass the visible fragment to
                            // showFragment, which ignores it.
                            initToLogIn();
                            checkCurrentTab();
                        }
                        break;
                    case R.id.mine:
                        Constants.ZTL = 0;
                        if (isSingIn()) {
                            StatusBarCompat.compat(BarterMainActivity.this, 0xfff7f7f7);
                            StatusBarCompat.setStatusBar(0xfff7f7f7, BarterMainActivity.this);
                            mFragment = mFragments[3];
                        } else {
                            initToLogIn();
                            checkCurrentTab();
                        }
                        break;
                    default:
                        break;
                }
                if (null != mFragments) {
                    showFragment(mFragment);
                }
            }
        });
        // Checking the main tab here fires the listener, which shows FirstFragment as the first
        // screen.
        mMain.setChecked(true);
        mIvHuanma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.ZTL = 0;
                // Guests go to login; signed-in users reach the scanner only once both camera and
                // storage-read permissions are held, being asked for them first if needed.
                if (!Sphelper.getBoolean(BarterMainActivity.this,"isLogin","is_login")){
                    Intent intent = new Intent(BarterMainActivity.this, LoginRegisterActivity.class);
                    startActivity(intent);
                } else if (XXPermissions.isHasPermission(BarterMainActivity.this, Permission.CAMERA)&& XXPermissions.isHasPermission(BarterMainActivity.this, Permission.READ_EXTERNAL_STORAGE)) {
                    Intent intent = new Intent(BarterMainActivity.this, CaptureActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SCAN);
                } else {
                    XXPermissions.with(BarterMainActivity.this)
                            .permission(Permission.CAMERA,Permission.READ_EXTERNAL_STORAGE)
                            .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // isAll is false when only some of the two permissions were granted,
                            // so the scanner stays closed.
                            if (isAll) {
                                Intent intent = new Intent(BarterMainActivity.this, CaptureActivity.class);
                                startActivityForResult(intent, REQUEST_CODE_SCAN);
                            } else {
                                ToastUtil.showShortToast("部分权限未正常授权，请重新授权权限");
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            ToastUtil.showShortToast("权限未获得，请允许应用使用权限");
                        }
                    });
                }
            }
        });
    }

    public void addFlyImage(ImageView iv, int width, int height) {
        flContainer.addView(iv, width, height);
    }


    /**
     * Returns the shop car tab's x and y in window coordinates as a two-element array.
     */
    public int[] getShopCartLocation() {
        int[] des = new int[2];
        mShopCar.getLocationInWindow(des);
        return des;
    }

    private void initToLogIn() {
        startActivity(new Intent(this, LoginRegisterActivity.class));
    }

    /**
     * Compares by identity with currentFragment; anything other than indexes 1 to 3, including the
     * initial placeholder, falls back to the main tab.
     */
    private void checkCurrentTab() {
        if (currentFragment == mFragments[1]) {
            mClassify.setChecked(true);
        } else if (currentFragment == mFragments[2]) {
            mShopCar.setChecked(true);
        } else if (currentFragment == mFragments[3]) {
            mMine.setChecked(true);
        } else {
            mMain.setChecked(true);
        }
    }

    private boolean isSingIn() {//判断登陆
        token = Sphelper.getString(this, "Token", "token");
        userId = Sphelper.getString(this, "userId", "user_id");
        // Both a token and a user id must be non-empty; a null or empty value for either counts as
        // signed out.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Switches tabs in one transaction, adding each fragment to home_container on first use and
     * later only showing it; passing the fragment already current does nothing.
     */
    private void showFragment(Fragment fragment) {
        if (currentFragment != fragment) {
            FragmentTransaction transaction = manager.beginTransaction();
            // The old fragment is hidden rather than removed, so it stays in the manager and keeps
            // its state for switching back.
            transaction.hide(currentFragment);
            currentFragment = fragment;
            if (!fragment.isAdded()) {
                transaction.add(R.id.home_container, fragment).show(fragment).commit();
            } else {
                transaction.show(fragment).commit();
                // Only a return to the already-added classify fragment posts an EventBusBean on
                // the default bus; its first add posts nothing.
                if (fragment == mFragments[1]){
                    EventBus.getDefault().post(new EventBusBean());
                }
            }
        }
    }

    /**
     * Builds a fresh set of the four fragments on each call, passing the same type to every
     * newInstance.
     */
    public Fragment[] getFragments(String type) {
        Fragment[] fragments = new Fragment[]{
                FirstFragment.newInstance(type),
                ClassifyFragment.newInstance(type),
                ShopCarFragment.newInstance(type),
                MineFragment1.newInstance(type)
        };
        return fragments;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A back press more than 2000 ms after the last hinted one shows the hint and restarts
            // the window; a second press within it finishes and calls MyApplication.exit. Presses
            // at 5000 and 6200 ms exit; at 5000 and 7500 ms the second press only hints again.
            if ((System.currentTimeMillis() - mTemptime) > 2000) {
                ToastUtil.showShortToast("请在按一次返回退出");
                mTemptime = System.currentTimeMillis();
            } else {
                finish();
                MyApplication.getInstance().exit();
            }
            // Returning true consumes the back key, so the default handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 监听输入框失去焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down, a listener that reports it hid the keyboard makes this return false, so
        // that touch is not dispatched to the window's views.
        if (null != onHideKeyboardListener && ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (onHideKeyboardListener.hideKeyboard()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置监听
     */
    public void setOnHideKeyboardListener(OnHideKeyboardListener onHideKeyboardListener) {
        this.onHideKeyboardListener = onHideKeyboardListener;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            String content = data.getStringExtra("codedContent");
            Log.i(">>>>>>>>>>>>>>>内容", content);
            // The scanned text must hold exactly three parts split by ":::", read as shop id, name
            // and photo; "12:::Corner Shop:::a.jpg" gives shop id "12", while any other part count
            // opens nothing.
            String[] all = content.split(":::");
            if (all.length == 3) {
                String shopId = all[0];
                String shopName = all[1];
                String shopPhoto = all[2];
                Log.i("shopid", shopId);
                Intent intent = new Intent(this, ScanCodeToPayActivity.class);
                // The user id is read again from preferences, not from the field that isSingIn
                // last filled.
                intent.putExtra("user_id", Sphelper.getString(this, "userId", "user_id"));
                intent.putExtra("shop_id", shopId);
                intent.putExtra("shop_name", shopName);
                intent.putExtra("shop_photo", shopPhoto);
                startActivity(intent);
            }
        }
    }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Forces fontScale back to 1 so the system font-size setting does not scale this screen's
     * text. On API 17 and above it returns resources from a context built with the altered
     * configuration and sets scaledDensity to density times 1; older versions update the existing
     * resources in place.
     */
    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics dm = res.getDisplayMetrics();
        if (config.fontScale != 1)//非默认值
        {
            config.fontScale = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                res = createConfigurationContext(config).getResources();
                dm.scaledDensity = dm.density * config.fontScale;
            } else {
                res.updateConfiguration(config, dm);
            }
        }
        return res;
    }
}
