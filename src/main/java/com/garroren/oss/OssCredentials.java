/*
 * Builds a plain-text access-key credential provider from two setting keys. It reads them through
 * ApiUrls.setting on every call, so system-property overrides apply, and a missing key is passed
 * on as null.
 */
package com.garroren.oss;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.garroren.net.ApiUrls;

/**
 * The OSS access key pair comes from the settings, like the endpoint.
 */
public class OssCredentials {

    public static OSSCredentialProvider getCredentialProvider() {
        return new OSSPlainTextAKSKCredentialProvider(ApiUrls.setting("oss.access.key.id"),
                ApiUrls.setting("oss.access.key.secret"));
    }
}
