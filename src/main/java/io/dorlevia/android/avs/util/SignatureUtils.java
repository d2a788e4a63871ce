/*
 * Computes an MD5 fingerprint of the running app's own signing certificate as colon-separated
 * uppercase hex. The first package signature is decoded as an X.509 certificate, its encoding is
 * digested, and toHexString formats the digest bytes. A missing package, an undecodable
 * certificate, an absent MD5 algorithm or an encoding failure each give null.
 */
package io.dorlevia.android.avs.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Utility component to extract an APKs signature certificate fingerprint
 */
public class SignatureUtils {

    private static final String TAG = SignatureUtils.class.getSimpleName();

    /**
     * Gets the certificate fingerprint of the given {@link Context}'s APK
     *
     * @param context Context
     * @return Certificate fingerprint
     */
    public static String getCertificateFingerprint(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;

        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }

        Signature[] signatures = packageInfo.signatures;
        // Only the first signature is read; if the package has several signers, the rest are
        // ignored.
        byte[] cert = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);

        CertificateFactory cf;
        X509Certificate x509Certificate;
        try {
            cf = CertificateFactory.getInstance("X509");
            x509Certificate = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            return null;
        }

        String certificateFingerprint = null;
        try {
            // Get the MD5 digest for the certificate
            MessageDigest md = MessageDigest.getInstance("MD5");
            // The digest covers the certificate's full encoding from getEncoded and is always 16
            // bytes for MD5.
            byte[] publicKey = md.digest(x509Certificate.getEncoded());
            certificateFingerprint = toHexString(publicKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            certificateFingerprint = null;
        } catch (CertificateEncodingException e) {
        }

        // Still null when getEncoded failed, because that catch leaves the initial value in place.
        return certificateFingerprint;
    }

    /**
     * Each byte becomes two uppercase hex digits joined by colons, e.g. bytes 0x0A and (byte) 0xF3
     * give "0A:F3".
     */
    private static String toHexString(byte[] block) {
        StringBuilder buf = new StringBuilder(2 * block.length);

        for (int i = 0; i < block.length; i++) {
            // A negative byte is sign-extended, so (byte) 0xF3 yields "fffffff3" and is cut to its
            // last two digits "f3"; 0x0A yields "a" and is padded to "0a".
            String hexString = Integer.toHexString(block[i]);
            int length = hexString.length();
            if (length == 1) {
                hexString = "0" + hexString;
            }
            if (length > 2) {
                hexString = hexString.substring(length - 2, length);
            }
            buf.append(hexString.toUpperCase());
            // No colon follows the last byte, so a 16-byte MD5 digest gives 47 characters.
            if (i < (block.length - 1)) {
                buf.append(':');
            }
        }

        return buf.toString();
    }
}
