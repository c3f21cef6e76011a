/*
 * Carries the fields for a face request; each constructor fills a different set, sharing only erp
 * and key, and fields it does not set stay null.
 */
package com.jd.mooqi.user.profile.face;

public class FaceRequestBody {
    public String erp;
    public String[] imgJsonArray;
    public String cType;
    public String key;
    public String imgBase64;
    public String mechanismId;

    public FaceRequestBody(String erp, String[] imgJsonArray, String cType, String key) {
        this.erp = erp;
        this.imgJsonArray = imgJsonArray;
        this.cType = cType;
        this.key = key;
    }

    public FaceRequestBody(String erp, String key, String base64, String mechanismId) {
        this.erp = erp;
        this.key = key;
        this.imgBase64 = base64;
        this.mechanismId = mechanismId;
    }
}
