/*
 * Shared length limits for validating names, phones and passwords, plus a default club label.
 */
package com.jd.mooqi.config;

public interface Constant {

    /** 用户名判定 */
    int NAME_MIN_LENGTH = 2;
    int NAME_MAX_LENGTH = 12;

    String SELECTED_CLUB_DEFAULT = "金源";

    /** 手机号判定 */
    int PHONE_MIN_LENGTH = 5;

    /** 密码判定 */
    int PSW_MIN_LENGTH = 6;
    int PSW_MAX_LENGTH = 12;

}
