package app.request.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认的主机名校验
 */
public class DefaultHostnameVerifier implements HostnameVerifier {

    /**
     * Delegates to the platform default check, so hostname mismatches fail.
     */
    @Override
    public boolean verify(String hostName, SSLSession session) {
        // The platform verifier decides alone; no host is exempted, so a certificate for another
        // name fails.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, session);
    }
}
