/*
 * Holds an account's token, mobile phone, id, user name, head and club id.
 */
package com.jd.mooqi.user.authorization;

public class AccountModel {
    public String token;
    public String mobilePhone;
    public String id;
    public String userName;
    public String head;
    public String clubId;
}
