/*
 * Retrofit interface for face image calls, each sending a FaceRequestBody as the request body. The
 * two .action endpoints return the raw response string, and the two .ajax endpoints return a
 * converted FaceModel.
 */
package com.jd.mooqi.config;

import com.jd.mooqi.user.authorization.FaceModel;
import com.jd.mooqi.user.profile.face.FaceRequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface FaceAPIService {

    @POST("erpImgVerify.action")
    Observable<String> verifyFaceImg(@Body FaceRequestBody body);

    @POST("erpImgUpload.action")
    Observable<String> uploadFaceImg(@Body FaceRequestBody body);

    @POST("user/faceCollection.ajax")
    Observable<FaceModel> faceCollection(@Body FaceRequestBody body);

    @POST("user/faceLogin.ajax")
    Observable<FaceModel> faceLogin(@Body FaceRequestBody body);

}
