/*
 * Declares the challenge crowdlist endpoint: the map's entries go out as url-encoded form fields,
 * and the JSON reply decodes into a Result envelope.
 */
package com.brivavio.mainapp.net.service;

import com.brivavio.mainapp.bean.kuo.KuoCrowdFundingResultBean;
import com.example.qlibrary.entity.Result;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface ChallengeService {
    @FormUrlEncoded
    @POST("api.php/home/challange/crowdlist")
    Observable<Result<KuoCrowdFundingResultBean>> getKuoCrowdList(@FieldMap Map<String, String> map);

}
