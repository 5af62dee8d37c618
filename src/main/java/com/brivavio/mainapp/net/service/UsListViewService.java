/*
 * Declares one form post to getusiacqainfo whose result is a JSON array decoded into a list of
 * UsIacQaModel; a non-array result fails decoding and reaches onError.
 */
package com.brivavio.mainapp.net.service;

import com.brivavio.mainapp.bean.model.UsIacQaModel;
import com.example.qlibrary.entity.Result;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface UsListViewService {
    @FormUrlEncoded
    @POST("api.php/home/iac/getusiacqainfo")
    Observable<Result<List<UsIacQaModel>>> getUsIacQaInfo(@FieldMap Map<String, String> map);

}
