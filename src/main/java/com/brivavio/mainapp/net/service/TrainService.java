/*
 * Declares the training endpoints: sendtaskreport, the apply record list, notifylivemember, the
 * train list and red point info. Each posts the map as form fields and returns an Observable of
 * the Result envelope.
 */
package com.brivavio.mainapp.net.service;

import com.brivavio.mainapp.bean.model.TrainDataModel;
import com.brivavio.mainapp.bean.model.TrainRedPointModel;
import com.brivavio.mainapp.bean.training.LiveApplyRecordModel;
import com.example.qlibrary.entity.Result;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface TrainService {
    @FormUrlEncoded
    @POST("api.php/home/train/sendtaskreport")
    Observable<Result<String>> sendTaskReport(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api.php/home/train/getapplyrecordlist") Observable<Result<LiveApplyRecordModel>> getApplyRecordList(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api.php/home/train/notifylivemember") Observable<Result<String>> notifyLiveMember(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api.php/home/train/gettrainlist") Observable<Result<TrainDataModel>> getTrainList(@FieldMap Map<String, String> map);

    @FormUrlEncoded @POST("api.php/home/train/getredpointinfo") Observable<Result<TrainRedPointModel>> getRedPointInfo(@FieldMap Map<String, String> map);

}
