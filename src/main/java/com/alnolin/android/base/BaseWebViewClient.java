/*
 * WebViewClient base that handles SSL errors against one configured certificate and rewrites links
 * whose URL contains "pharmacy". With no certificate set, every SSL error goes to the default
 * handling, which cancels the load. Both shouldOverrideUrlLoading overloads funnel into handleUri,
 * which subclasses override to add their own routing.
 */
package com.alnolin.android.base;

import android.annotation.TargetApi;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

public class BaseWebViewClient extends WebViewClient {

    Certificate certificate;

    /**
     * Passing null restores the default SSL error behaviour.
     */
    public void setCertificate(Certificate certificate) {
        this.certificate = certificate;
    }

    //Membaca certificate apakah sama
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        if (certificate == null) {
            super.onReceivedSslError(view, handler, error);
        }
        else {
            // The server certificate is accepted only when it could be extracted, its sole problem
            // is an unknown chain, and its signature verifies against the configured certificate's
            // public key. Any other case falls back to the default cancel.
            Certificate certificate = getX509Certificate(error.getCertificate());

            if (certificate != null && hasOnlyUntrustedError(error))
                try {
                    // Verify Public Key Chain of Certificates
                    certificate.verify(this.certificate.getPublicKey());
                    // proceed to made pining configuration test.
                    handler.proceed();
                } catch (CertificateException | NoSuchAlgorithmException | InvalidKeyException | NoSuchProviderException | SignatureException e) {
                    // Attacker interception detected
                    super.onReceivedSslError(view, handler, error);
                    e.printStackTrace();
                }
            else {
                // if certificate = null. (can't extract certificate)
                super.onReceivedSslError(view, handler, error);
            }
        }
    }

    //Pinning hanya menggantikan validasi rantai CA; error lain tetap berlaku
    private boolean hasOnlyUntrustedError(SslError error) {
        // Example: SSL_UNTRUSTED alone returns true, but SSL_UNTRUSTED together with SSL_EXPIRED
        // returns false, so an expired certificate is rejected even if its signature verifies.
        return error.hasError(SslError.SSL_UNTRUSTED)
                && !error.hasError(SslError.SSL_IDMISMATCH)
                && !error.hasError(SslError.SSL_EXPIRED)
                && !error.hasError(SslError.SSL_NOTYETVALID)
                && !error.hasError(SslError.SSL_DATE_INVALID)
                && !error.hasError(SslError.SSL_INVALID);
    }

    //Get the X509 Certificate from SslError
    private Certificate getX509Certificate(SslCertificate certificate) {
        // saveState exposes the encoded certificate bytes under the x509-certificate key; missing
        // bytes and a parse failure both yield null.
        Bundle bundle = SslCertificate.saveState(certificate);
        byte[] bytes = bundle.getByteArray("x509-certificate");
        if (bytes == null)
            return null;
        else {
            try {
                CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
                return certFactory.generateCertificate(
                        new ByteArrayInputStream(bytes));
            }
            catch (CertificateException e) {
                return null;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUri(view, Uri.parse(url));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (handleUri(view, request.getUrl())) {
            return true;
        }

        return false;
    }

    public boolean handleUri(WebView view, Uri uri) {
        if (uri.toString().toLowerCase().contains("pharmacy")) {
            if (uri.toString().contains("?"))
                view.loadUrl(uri.toString() + "&app=android");
            else
                view.loadUrl(uri.toString() + "?app=android");

            return true;
        }

        return false;
    }
}
