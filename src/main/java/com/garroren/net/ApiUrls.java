/*
 * Resolves the server base URL, the OSS endpoint and other settings by key. It loads
 * cadre.properties once and lets a system property of the same name override each key. The
 * constants are computed during class initialization, so the file is read the first time ApiUrls
 * is touched.
 */
package com.garroren.net;

import java.io.InputStream;
import java.util.Properties;

/**
 * 接口地址。The base URL and the OSS endpoint come from the setting file cadre.properties on the class
 * path; a system property of the same name wins.
 */
public class ApiUrls {

    public static final String BASE_URL = setting("api.base.url");

    public static final String OSS_ENDPOINT = setting("oss.endpoint");

    /**
     * 帮助详情页，format with the help id and the app type.
     */
    public static final String HELP_DETAIL_URL = BASE_URL + "HelpInfo/page?id=%s&appType=%d";

    /**
     * This field must stay without an initializer. The constants above call setting before this
     * line runs in static init order, and an initializer here would overwrite the loaded
     * properties.
     */
    private static Properties settings;

    public static synchronized String setting(String key) {
        // The file is loaded only once. If loading fails, the empty Properties object stays and
        // the file is not read again.
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = ApiUrls.class.getClassLoader().getResourceAsStream("cadre.properties")) {
                if (in != null) {
                    settings.load(in);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A key missing from both sources gives null.
        return System.getProperty(key, settings.getProperty(key));
    }
}
