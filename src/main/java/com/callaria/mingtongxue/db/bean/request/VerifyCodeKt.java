/*
 * Integer modes for requesting an SMS verification code: register is 1, forgot password is 2 and
 * logoff is 3.
 */
package com.callaria.mingtongxue.db.bean.request;

public final class VerifyCodeKt {

    /**
     * 获取验证码-注册
     */
    public static final int SmsModeRegister = 1;

    /**
     * 获取验证码-忘记密码
     */
    public static final int SmsModeForgot = 2;

    /**
     * 获取验证码注销
     */
    public static final int SmsModeLogoff = 3;
}
