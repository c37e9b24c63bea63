/*
 * Sets up process-wide state when the app process starts. onCreate stores the instance in static
 * fields, initializes RxTool and ToastUtils, builds one OkHttpClient wrapped in MyOkHttp, sets the
 * default time zone to GMT+8, and pre-initializes and then initializes the UMeng SDK. The static
 * accessors return null until onCreate has run. The class also holds a pinning X509TrustManager
 * that checks a server chain against a certificate bundled in assets, and a DNS resolver that puts
 * IPv4 addresses first. A login flag is kept in SharedPreferences, and getResources keeps the font
 * scale at 1.
 */
package com.ixtalio.yptauction.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.multidex.MultiDex;

import com.hb.library.tool.RxTool;
import com.hb.library.utils.SharedPreferencesUtils;
import com.hjq.toast.ToastUtils;
import com.ixtalio.yptauction.httpclint.MyOkHttp;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, together with instance, so getAppContext, getContext and getInstance
     * all return this same object after that point and null before it.
     */
    private static MyApplication context;
    private static MyApplication instance;
    private OkHttpClient okHttpClient;
    private MyOkHttp myOkHttp;


    /**
     * Returns the same object as getContext but typed as MyApplication, so callers can reach
     * getMyOkHttp or isLogin without a cast.
     */
    public static MyApplication getAppContext() {
        return context;    }


    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The static fields are assigned before the rest of setup, so anything reached from the
        // calls below that uses getContext or getInstance gets this object instead of null.
        context = this;

        instance = this;

        RxTool.init(this);

        ToastUtils.init(this);

        // Both timeouts are 10000 ms, which is 10 s; this single client is shared by everything
        // that goes through MyOkHttp.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)//设置连接超时
                .readTimeout(10000, TimeUnit.MILLISECONDS)//设置读取超时
                .build();

        // The wrapper is built once per process; getMyOkHttp returns null if it is called before
        // onCreate.
        myOkHttp = new MyOkHttp(okHttpClient);

        //时区设置
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));

        // 在调用统计SDK之前需要调用preinit()方法
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "pro");
        // 在此处调用基础组件包提供的初始化函数，用于统计SDK和推送SDK的初始化
        // 参数1:上下文 参数2:Appkey 参数3:渠道名
        //第四个参数 UMConfigure.DEVICE_TYPE_PHONE 表示手机；第五个参数是对于推送服务，还需要传的推送密钥
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "pro", UMConfigure.DEVICE_TYPE_PHONE, "");



    }

    /**
     * 创建使用证书校验的SSLSocketFactory
     *
     * @return SSLSocketFactory
     */
    private SSLSocketFactory getSSLSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        // Null key managers let the provider choose its default; the server trust decision is made
        // only by MyX509TrustManager.
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, new TrustManager[]{new MyX509TrustManager()}, new SecureRandom());
        return sc.getSocketFactory();
    }




    /**
     * The synchronized keyword only guards this read; the field itself is written once, in
     * onCreate.
     */
    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public MyOkHttp getMyOkHttp() {
        return myOkHttp;
    }



//自定义证书校验类
    private class MyX509TrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(final X509Certificate[] chain, String authType) throws CertificateException {
        }

        /**
         * The checks run in this order: chain not null, chain not empty, authType exactly
         * "ECDHE_RSA", the platform's default trust managers, and then the leaf certificate pinned
         * against the bundled one by public key, subject DN and issuer DN; any failure throws
         * CertificateException and ends the handshake.
         */
        @Override
        public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
            if (chain == null) {
                throw new CertificateException("checkServerTrusted: X509Certificate array is null");
            }

            if (!(chain.length > 0)) {
                throw new CertificateException("checkServerTrusted: X509Certificate is empty");
            }

            // The match is exact and case-sensitive, so any other key exchange name, such as
            // "ECDHE_ECDSA", is rejected here.
            if (!(null != authType && authType.equals("ECDHE_RSA"))) {
                throw new CertificateException("checkServerTrusted: AuthType is not ECDHE_RSA");
            }


            //Perform customary SSL/TLS checks
            try {
                // Passing a null KeyStore loads the platform default trust store, and every
                // returned manager must accept the chain; their CertificateException propagates,
                // while only factory setup errors are caught and printed.
                TrustManagerFactory tmf =
                        TrustManagerFactory.getInstance("X509");
                tmf.init((KeyStore) null);
                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    ((X509TrustManager) trustManager).checkServerTrusted(chain, authType);
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
            String PubKey = "";
            String subjectDN = "";
            String issuerDN = "";

            try {
                //读取assets下的证书
                CertificateFactory cf = CertificateFactory.getInstance("X.509");
                X509Certificate cert;
                // The try-with-resources block closes the asset stream even if parsing fails; the
                // asset name must match the bundled certificate file exactly.
                try (InputStream in = MyApplication.this.getAssets().open("6381745__dltimi.com.cer")) {
                    cert = (X509Certificate) cf.generateCertificate(in);
                }

                // BigInteger(1, bytes) reads the encoded key as unsigned, so toString(16) yields
                // unsigned hex and drops leading zero bytes, for example {0x00, 0x30, 0x82}
                // becomes "3082"; the server side below uses the same conversion, so the two
                // compare alike.
                PubKey = new BigInteger(1, cert.getPublicKey().getEncoded()).toString(16);
                subjectDN = cert.getSubjectDN().getName();
                issuerDN = cert.getIssuerDN().getName();
            } catch (IOException e) {
                e.printStackTrace();
            }

            //Pin SSL certificate
            X509Certificate first_certificate = chain[0];
            // Only chain[0], the server's own certificate, is pinned; intermediate certificates
            // are judged only by the default trust managers above.
            PublicKey pkey = first_certificate.getPublicKey();
            if (!PubKey.equals(new BigInteger(1, pkey.getEncoded()).toString(16))) {
                throw new CertificateException("server's PublicKey is not equals to client's PublicKey");
            }
            if (!subjectDN.equals(first_certificate.getSubjectDN().getName())) {

                throw new CertificateException("server's subject is not equals to client's subject");
            }
            if (!issuerDN.equals(first_certificate.getIssuerDN().getName())) {

                throw new CertificateException("server's issuser is not equals to client's issuser");
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    //自定义的HostnameVerifier
    HostnameVerifier hnv = new HostnameVerifier() {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    };
    //是否登录
    public boolean isLogin() {
        // Reads the "islogin" flag with a default of false, so a key that was never written counts
        // as logged out; the cast relies on getParam returning a Boolean when given a Boolean
        // default.
        boolean islogin = (Boolean) SharedPreferencesUtils.getParam(getApplicationContext(), "islogin", false);
        return islogin;
    }
    //注销
    public void logout() {
        // Only resets the flag to false; no other stored preference is touched.
        SharedPreferencesUtils.setParam(getApplicationContext(), "islogin", false);
    }


    /**
     * OkHttp resolver that returns every address for the host, with IPv4 entries placed before the
     * others.
     */
    public class ApiDns implements Dns {
        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            if (hostname == null) {
                throw new UnknownHostException("hostname == null");
            }
            try {
                List<InetAddress> mInetAddressList = new ArrayList<>();
                InetAddress[] inetAddresses = InetAddress.getAllByName(hostname);
                for (InetAddress inetAddress : inetAddresses) {
                    if (inetAddress instanceof Inet4Address) {
                        // Each IPv4 address is inserted at the front, so IPv4 entries come out in
                        // reverse lookup order: [v4a, v6, v4b] becomes [v4a], then [v4a, v6], then
                        // [v4b, v4a, v6].
                        mInetAddressList.add(0, inetAddress);
                    } else {
                        mInetAddressList.add(inetAddress);
                    }
                }
                return mInetAddressList;
            } catch (NullPointerException e) {
                // Rewraps a NullPointerException from getAllByName as the UnknownHostException
                // that Dns.lookup declares, keeping the original as its cause.
                UnknownHostException unknownHostException =
                        new UnknownHostException("Broken system behaviour");
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can
        // already be loaded when onCreate executes.
        MultiDex.install(base);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Forces fontScale to 1.0 so the system font-size setting does not change text sizes;
        // updateConfiguration changes the returned Resources, so later calls see 1.0 and skip this
        // block.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
