/*
 * Relative endpoint paths for the login and phone-verification server calls, held as compile-time
 * constants. The private constructor leaves INSTANCE as the only instance.
 */
package com.live.voice_room.bussness.login.data.api;

public final class LoginApiConstan {
    public static final LoginApiConstan INSTANCE = new LoginApiConstan();
    public static final String bindPhone = "phone/verify/bind/phone";
    public static final String code = "country/code/get"; //国家码下拉列表
    public static final String forgetPassword = "phone/verify/update/pwd";
    /**
     * Password login; the code, email, visitor and other variants, along with their send-code
     * paths, are separate constants.
     */
    public static final String login = "login/pwd";
    public static final String loginEmail = "login/email";
    public static final String loginEmailGetCode = "login/send/emailCode";
    public static final String loginForCode = "login/code";
    public static final String loginGetCode = "login/send/code";
    public static final String loginOther = "login/other";
    public static final String loginVisitor = "login/visitor";
    public static final String logout = "login/logout";
    public static final String mobileValidate = "phone/verify/mobileValidate";
    public static final String oneClickLogin = "phone/verify/oneClickLogin";

    private LoginApiConstan() {
    }
}
