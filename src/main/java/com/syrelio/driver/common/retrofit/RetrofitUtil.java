/*
 * Creates a Retrofit service for the given interface. An OkHttp client carries the two sp-backed
 * interceptors, and when HttpsUtil yields a socket factory the client also gets that factory and a
 * hostname check handed to OkHttp's own verifier. Responses are converted with FastJson and calls
 * are adapted to RxJava observables. An empty base URL is replaced with a localhost default.
 */
package com.syrelio.driver.common.retrofit;

import android.text.TextUtils;

import com.cynemex.network.Interceptor.ReceivedInterceptor;
import com.cynemex.network.Interceptor.RequestInterceptor;
import com.cynemex.network.converter.FastJsonConverterFactory;
import com.cynemex.utils.SP;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RetrofitUtil {
    private RetrofitUtil() {
    }

    public static <T> T createService(Class<T> clazz, String baseUrl, SP sp) {
        // Interceptors run in the order added: ReceivedInterceptor first, then RequestInterceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new ReceivedInterceptor(sp)).addInterceptor(new RequestInterceptor(sp));

        if ("Q201705Sample".equals("Q201705Sample")) {
            // 使用内置证书建立https连接
            SSLSocketFactory sSLSocketFactory = HttpsUtil.getInstance().createSslSocketFactory();
            // A null factory means certificate loading failed; the client then keeps OkHttp's
            // default TLS settings and hostname check.
            if (sSLSocketFactory != null) {
                builder.hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return verifyHost(hostname, session);
                    }
                }).sslSocketFactory(sSLSocketFactory, new X509TrustManager() {
                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                });
            }
        }
        OkHttpClient client = builder.build();

        // Retrofit's baseUrl rejects an empty string, so null or empty input falls back to the
        // localhost address instead of throwing.
        baseUrl = TextUtils.isEmpty(baseUrl)?"http://localhost/":baseUrl;
        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl).client(client).addConverterFactory(FastJsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        return retrofit.create(clazz);
    }

    /**
     * Returns OkHttp's default verifier result unchanged, so a host that does not match the
     * certificate yields false.
     */
    static boolean verifyHost(String hostname, SSLSession session) {
        //check the peer certificate against the requested host
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }


}
