package config;

import android.text.TextUtils;

/**
 * Ad test switches.
 */
public class AdConfig {

    /** With DEBUG on and a stored "test_ad": 0 replaces the company id, other values filter by it. */
    public static int forceType = 0;

    /**
     * Whether this app version can load ads of the given company: any entry that names a company.
     */
    public static boolean isVersionAllowed(String adCompanyId) {
        return !TextUtils.isEmpty(adCompanyId);
    }
}
