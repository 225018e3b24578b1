/*
 * Application subclass whose onCreate sets up the app's SDKs once, before any activity is created.
 * Local singletons for files, location, storage and downloads start first. The Retrofit client
 * then gets BuildConfig.API_HOST and the token read from storage. The Net library gets a
 * converter, a token interceptor, an error handler and OkHttp timeouts. Both HTTP stacks use the
 * same API_HOST. The error handler links network failures back to the UI: it toasts the server
 * message and opens the login screen when the server code is 700.
 */
package com.zentevo.hiwill;

import android.app.Application;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.arialyy.aria.core.Aria;
import com.drake.brv.utils.BRV;
import com.drake.net.Net;
import com.drake.net.NetConfig;
import com.drake.net.exception.ResponseException;
import com.drake.net.interfaces.NetErrorHandler;
import com.drake.net.utils.TipUtils;
import com.zentevo.base.http.RetrofitManager;
import com.zentevo.base.util.ZYFile;
import com.zentevo.hiwill.ui.login.LoginActivity;
import com.zentevo.hiwill.ui.virtual.util.network.KSConverter;
import com.zentevo.hiwill.ui.virtual.util.network.TokenInterceptor;
import com.zentevo.hiwill.util.HWDataStorage;
import com.zentevo.hiwill.util.HWLocation;
import com.zentevo.hiwill.util.download.HWDownloadManager;
import com.zentevo.zxing.activity.ZXingLibrary;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.QbSdk;

import java.util.concurrent.TimeUnit;

import me.yokeyword.fragmentation.Fragmentation;

import okhttp3.OkHttpClient;

/**
 * <pre>
 *     desc   : 学员APP
 * </pre>
 */
public class StudentApp extends Application {

    /**
     * Public and static, so any code in the process can read or write it; it starts as false.
     */
    public static boolean IS_LOGIN_ACTIVITY_START = false;

    @Override
    public void onCreate() {
        super.onCreate();
        //JIGUANG JPush sdk
        JPushInterface.init(this);
        JPushInterface.setDebugMode(BuildConfig.DEBUG);//调试模式
        //Fragmentation
        Fragmentation.builder()
                .debug(BuildConfig.DEBUG)
                // 设置栈视图模式
                .stackViewMode(Fragmentation.NONE)
                .install();
        //zyfile sdk
        ZYFile.getInstance().init(this);
        //定位
        HWLocation.getInstance().init(this);
        //SharedPreferences
        HWDataStorage.getInstance().init(this);
        //下载
        HWDownloadManager.getInstance().init(this);
        Aria.init(this);
        //条码扫描框
        ZXingLibrary.initDisplayOpinion(this);
        //Retrofit
        RetrofitManager.getInstance().init(BuildConfig.API_HOST, HWDataStorage.getInstance().getToken(), BuildConfig.SHA256_PUBLIC_KEY);
        //X5内核
        QbSdk.setDownloadWithoutWifi(true);
        // Both kernel set-up callbacks are empty, so startup neither waits for the result nor
        // reacts to it.
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
        //BRV
        BRV.INSTANCE.setModelId(BR.item);
        //SmartRefreshLayout
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, refreshLayout) -> new MaterialHeader(this));
        // This creator and the header creator above build their views with the Application as
        // context, not with the context the layout passes in.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, refreshLayout) -> new ClassicsFooter(this));
        //kt-net
        NetConfig.INSTANCE.setDebug(BuildConfig.DEBUG);
        // Net parses responses through KSConverter and sends each request through
        // TokenInterceptor; both are set before initialize is called below.
        NetConfig.INSTANCE.setConverter(new KSConverter());
        NetConfig.INSTANCE.setRequestInterceptor(new TokenInterceptor());
        NetConfig.INSTANCE.setErrorHandler(new NetErrorHandler() {
            @Override
            public void onError(Throwable e) {
                // A ResponseException has its message shown as a toast; any other throwable only
                // goes to Net.debug, with no toast.
                if (e instanceof ResponseException) {
                    ResponseException ex = (ResponseException) e;
                    TipUtils.toast(ex.getMessage());
                    // The tag is checked for null before toString is called; a tag whose text is
                    // "700" also starts the login screen from the Application context.
                    if (ex.getTag() != null && ex.getTag().toString().equals("700")) {
                        LoginActivity.startActivity(StudentApp.this);
                    }
                } else {
                    Net.debug(e);
                }
            }

            @Override
            public void onStateError(Throwable e, View view) {
            }
        });
        //okhttp的各种设置放在这里
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting gives up after 10 seconds; reads and writes may each take up to 60 seconds.
        builder.connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        // Net is initialized last, with the same host as Retrofit and the timeouts built just
        // above.
        NetConfig.INSTANCE.initialize(BuildConfig.API_HOST, this, builder);
    }
}
