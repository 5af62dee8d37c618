/*
 * Declares the prop endpoints (list, count, judgeorder and buyprop) as form posts, each returning
 * an Observable of the Result envelope that BaseModelFunc can unwrap.
 */
package com.brivavio.mainapp.net.service;

import com.brivavio.mainapp.bean.prop.JudgeOrderBean;
import com.brivavio.mainapp.bean.prop.PropCountBean;
import com.brivavio.mainapp.bean.prop.PropModel;
import com.example.qlibrary.entity.Result;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface HomeService {
    @FormUrlEncoded @POST("api.php/home/prop/getproplist") Observable<Result<PropModel>> getPropList(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api.php/home/prop/getpropcount") Observable<Result<PropCountBean>> getPropCount(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api.php/home/prop/judgeorder") Observable<Result<JudgeOrderBean>> judgeOrder(@FieldMap Map<String, String> map);

    /**
     * The buyprop reply carries a JSON string as its result; Retrofit rejects null keys or values
     * in the field map.
     */
    @FormUrlEncoded @POST("api.php/home/prop/buyprop") Observable<Result<String>> buyProp(@FieldMap Map<String, String> map);

}
