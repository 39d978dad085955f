/*
 * Checks phone numbers and passwords by format only, and valid also shows a toast when the
 * password fails.
 */
package com.vallator.util;

import com.vallator.rabbit.R;

public class ValidationUtil {

    /**
     * 验证手机号是否合法
     *
     * @param mobilePhone 手机号
     * @return 合法性
     */
    public static boolean isMobile(String mobilePhone) {
        if (StringUtil.isEmpty(mobilePhone)) return false;
        // matches needs the whole string to fit, so only a 1 followed by exactly ten digits
        // passes, with no spaces or plus sign.
        return mobilePhone.matches("[1]\\d{10}");
    }

    /**
     * 验证密码是否合法
     *
     * @param pass 密码
     * @return 是否合法
     */
    public static boolean isPass(String pass) {
        // Only length is checked: "abc123" passes at six characters, "abc12" fails.
        return !StringUtil.isEmpty(pass) && (pass.length() >= 6);
    }

    public static boolean valid(String pass) {
        if (!isPass(pass)) {
            ToastMaker.showToastShort(R.string.pass_wrong);
            return false;
        }
        return true;
    }
}
