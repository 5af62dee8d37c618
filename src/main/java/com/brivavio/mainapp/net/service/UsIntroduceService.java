/*
 * Declares one form post to getiacqainfo whose reply decodes into WebViewCommonModel inside the
 * Result envelope; the map entries become form fields.
 */
package com.brivavio.mainapp.net.service;

import com.brivavio.mainapp.bean.model.WebViewCommonModel;
import com.example.qlibrary.entity.Result;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface UsIntroduceService {
    @FormUrlEncoded
    @POST("api.php/home/iac/getiacqainfo")
    Observable<Result<WebViewCommonModel>> getIacQaInfo(@FieldMap Map<String, String> map);

}
