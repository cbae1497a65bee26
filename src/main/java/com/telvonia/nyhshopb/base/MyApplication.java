/*
 * Application class that configures the app at process start and keeps process-wide state in
 * static fields. onCreate sets up HTTP, toasts, GloableConstant, the database and the status bar
 * height, reads the stored token and user id, then init starts push, analytics, sharing and
 * WeChat. It also tracks open activities for exit, builds OSS clients, and forces font scale to 1
 * through getResources.
 */
package com.telvonia.nyhshopb.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.telvonia.nyhshopb.activity.LoginRegisterActivity;
import com.telvonia.nyhshopb.http.ServerAddress;
import com.telvonia.nyhshopb.utils.Sphelper;
import com.telvonia.nyhshopb.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.litepal.LitePal;

public class MyApplication extends MultiDexApplication {
    private static MyApplication instance;
    /**
     * Application context set in onCreate; the refresh header and footer creators, getOss, token
     * and the init calls read it, so they need onCreate to have run.
     */
    private static Context mContext;
    /**
     * Filled by addActivity, which the base activities call from onCreate.
     */
    private List<Activity> mlist = new LinkedList<Activity>();
    public static String token;
    public static String userId;
    /**
     * Stays 0 when the system dimension is not found.
     */
    public static int statusBarHeight;

    public static IWXAPI mWxApi;
    static {
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            // Runs each time a SmartRefreshLayout needs a default footer; it builds the footer
            // from the application context rather than the context passed in.
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(mContext);
            }
        });
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                //指定为经典Header
                return new ClassicsHeader(mContext);
            }
        });
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // 30-second connect and read timeouts with up to 5 retries.
        NoHttp.initialize(InitializationConfig.newBuilder(this)
                .connectionTimeout(30 * 1000)
                .readTimeout(30 * 1000)
                 .retry(5)
                .build());
        mContext = getApplicationContext();
        instance = this;
        //dex问题 分包
        MultiDex.install(this);
        ToastUtil.init(this);
        // Gives GloableConstant the Context that clearAll later needs.
        GloableConstant.getInstance().init(this);
        token = Sphelper.getString(this, "Token", "token");
        userId = Sphelper.getString(this, "userId", "user_id");
        // 初始化数据库
        LitePal.initialize(this);
       // 并不能保证在所有刘海手机上都能正常获取状态栏高度  如获取不到可采取方案保存一个默认的状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists, so the height is only read when
        // the id is valid.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        init();
    }


    public void init() {

        JPushInterface.setDebugMode(true);
        JPushInterface.init(mContext);
        /**
         *初始化Umeng组件
         */
        UMConfigure.init(mContext, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        registerToWX();
    }

    public void addActivity(Activity activity) {
        // Activities destroyed since the last call leave the list, so it holds no dead screens.
        for (Iterator<Activity> it = mlist.iterator(); it.hasNext(); ) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
        // Skips an activity already in the list, so adding it twice keeps one entry.
        if (!mlist.contains(activity)) {
            mlist.add(activity);
        }
    }


    public void exit() {
        // Finishes every listed activity that is not already finishing; the list is not cleared
        // here, and entries leave it only when addActivity next runs after they are destroyed.
        for (int i = 0; i < mlist.size(); i++) {

            if (!mlist.get(i).isFinishing()) {
                mlist.get(i).finish();
            }
        }
    }


    public static void token() {

        // Only when both a token and a user id are stored does this start LoginRegisterActivity;
        // the flags start it in a new task and clear the existing one, and NEW_TASK is required
        // because mContext is not an Activity.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(userId)) {
            Intent intent = new Intent(mContext, LoginRegisterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);
        }
    }


    /**
     * 创建OSS客户端
     */
    public static OSS getOss() {
        // Builds a new client on every call, with 15-second timeouts, at most 9 concurrent
        // requests and 2 retries, and an endpoint passed through ServerAddress.map.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15s
        conf.setSocketTimeout(15 * 1000); // socket超时15s
        conf.setMaxConcurrentRequest(9); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSS oss = new OSSClient(mContext, ServerAddress.map("oss-cn-beijing.aliyuncs.com"), credentialProvider, conf);
        return oss;
    }

    /**
     * 微信api
     */
    private void registerToWX() {
        // The third argument turns on WeChat's app signature check; registerApp uses the same app
        // id.
        mWxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WEIXIN_APP_ID", true);
        mWxApi.registerApp("YOUR_WEIXIN_APP_ID");
    }

    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Returns the name of the running process whose pid matches this one, or null if none
        // does.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {

            if (appProcess.pid == pid) {

                return appProcess.processName;

            }

        }
        return null;
    }


    public static MyApplication getInstance() {
        // Returns the instance set in onCreate; a MyApplication created here is not the running
        // application and has no base context.
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here applies the font-scale reset below before the change is passed
        // on.
        if (newConfig.fontScale != 1) {//非默认值
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // A user font scale such as 1.3 is reset to 1 on the shared configuration, so text sized
        // in sp ignores the system font-size setting.
        if (configuration.fontScale != 1) {//非默认值
            //设置默认为1
            configuration.fontScale = 1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //根据当前配置创建新的context对象
                Context newContext = createConfigurationContext(configuration);
                resources = newContext.getResources();
                // With fontScale now 1, scaledDensity equals density, for example 3.0 for 3.0, so
                // sp and dp sizes match.
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                //低版本设备
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }


}
