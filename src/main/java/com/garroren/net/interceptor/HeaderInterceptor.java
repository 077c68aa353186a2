package com.garroren.net.interceptor;

import com.garroren.model.TUser;

import j.b0;
import j.d0;
import j.v;
import j.w;

import java.io.IOException;
import java.util.UUID;

public class HeaderInterceptor implements w {

    private final String userAgent = System.getProperty("http.agent", "Dalvik/unknown");

    @Override
    public d0 intercept(w.a chain) throws IOException {
        TUser tUser = TUser.getInstance();
        final String token = tUser.getToken();
        // A fresh random UUID is made for every request and attached through the URL builder under
        // "uuid".
        final String uuid = UUID.randomUUID().toString();

        v.a urlBuilder = chain.a().h().i();
        urlBuilder.b("uuid", uuid);
        v url = urlBuilder.a();

        b0.a builder = chain.a().g();
        builder.a(url);
        builder.a("Content-Type", "application/json ");
        // A null token yields the literal header "Bearer null".
        builder.a("Authorization", "Bearer " + token);

        builder.a("appType", "2");
        // versionCode 151 and versionName "1.5.1" are fixed here; change them together.
        builder.a("versionCode", String.valueOf(151));
        builder.a("versionName", "1.5.1");
        builder.a("os", "2");
        builder.a("User-Agent", userAgent);

        builder.a("Connection", "close"); // http连接短链接
        return chain.a(builder.a());
    }
}
