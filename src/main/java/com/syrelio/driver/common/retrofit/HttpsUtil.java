/*
 * Builds an SSLSocketFactory whose trust rests on one certificate read from the app's assets. A
 * lazily created shared instance holds a Context that must be injected before
 * createSslSocketFactory is called, because the asset is opened through it. Any failure during
 * loading is printed and turns into a null result, which callers have to check.
 */
package com.syrelio.driver.common.retrofit;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.inject.Inject;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 用于加载数字证书
 */

public class HttpsUtil {

    /**
     * Shared instance, set on the first getInstance call and returned by every later one.
     */
    static HttpsUtil instance;

    /**
     * Set by HttpsUtil_MembersInjector, not by the private constructor, so it stays null until
     * injection runs.
     */
    @Inject
    Context context;

    private HttpsUtil() {
    }

    public static HttpsUtil getInstance() {
        if (instance == null) {
            instance = new HttpsUtil();
        }

        return instance;
    }

    /**
     * 生成https证书工厂类
     */
    public SSLSocketFactory createSslSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            InputStream caInput = context.getAssets().open("ssl_certificate.pem");
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null initialises an empty store so the single certificate entry can be
            // added to it.
            keyStore.load(null);
            // The parsed X.509 certificate becomes the store's only trusted entry.
            keyStore.setCertificateEntry("Q201705SampleSpecial", cf.generateCertificate(caInput));
            if (caInput != null) {
                try {
                    caInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // The resulting trust managers accept server chains that lead to the certificate
            // placed in keyStore.
            trustManagerFactory.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(
                    null,
                    trustManagerFactory.getTrustManagers(),
                    new SecureRandom());
            sSLSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sSLSocketFactory;
    }

}
