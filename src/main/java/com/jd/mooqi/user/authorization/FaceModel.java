package com.jd.mooqi.user.authorization;

/**
 * Reply of the face endpoints; status "1000" means success.
 */
public class FaceModel {
    public String status;
    public String msg;
    public AccountModel data;
}
