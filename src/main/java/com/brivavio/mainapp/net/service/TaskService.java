/*
 * Declares the task endpoints of the backend: advertiser info, drafts, packages, the country,
 * industry, label and hobby lists, the checkseeds and checksafepwd checks, uploads and task lists.
 * All but one post a url-encoded field map; the content image upload is multipart. Each returns an
 * Observable of the Result envelope, decoded by Gson into the named model.
 */
package com.brivavio.mainapp.net.service;

import com.brivavio.mainapp.bean.model.AdvertiserInfoModel;
import com.brivavio.mainapp.bean.model.CommonModel;
import com.brivavio.mainapp.bean.model.TaskCountryModel;
import com.brivavio.mainapp.bean.model.TaskDraftDetailsModel;
import com.brivavio.mainapp.bean.model.TaskExplainInfoModel;
import com.brivavio.mainapp.bean.model.TaskHobbyModel;
import com.brivavio.mainapp.bean.model.TaskIndustryModel;
import com.brivavio.mainapp.bean.model.TaskLabelModel;
import com.brivavio.mainapp.bean.model.TaskPackageListModel;
import com.brivavio.mainapp.bean.model.TaskVideoIdIDModel;
import com.brivavio.mainapp.bean.model.TrainContinueUpload;
import com.example.qlibrary.entity.Result;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

public interface TaskService {
    /**
     * Every entry of the map becomes one form field; a null key or value makes Retrofit throw when
     * the call is built, so callers must leave absent values out rather than put null.
     */
    @FormUrlEncoded
    @POST("api.php/home/task/advertiserinfo")
    Observable<Result<AdvertiserInfoModel>> getAdvertiserInfo(@FieldMap Map<String, String> map);

    /**
     * Here and in checkseeds, checksafepwd and tobeadvertiser the result decodes as a list of
     * strings, so a reply whose result is an object fails Gson decoding and reaches onError.
     */
    @FormUrlEncoded
    @POST("api.php/home/task/deletedraft")
    Observable<Result<List<String>>> deleteDraftRecord(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/explaininfo")
    Observable<Result<TaskExplainInfoModel>> getExplainInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/packagelist")
    Observable<Result<TaskPackageListModel>> getPackageList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/draftdetails")
    Observable<Result<TaskDraftDetailsModel>> getDraftDetailsInfo(@FieldMap Map<String, String> map);

    /**
     * The method name differs from its path: it posts to checkseeds.
     */
    @FormUrlEncoded
    @POST("api.php/home/task/checkseeds")
    Observable<Result<List<String>>> checkPlantsNumber(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/countrylist")
    Observable<Result<TaskCountryModel>> getCountryList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/industrylist")
    Observable<Result<TaskIndustryModel>> getIndustryList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/flaglist")
    Observable<Result<TaskLabelModel>> getLabelList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/interestlist")
    Observable<Result<TaskHobbyModel>> getHobbyList(@FieldMap Map<String, String> map);

    /**
     * Saving drafts and uploading an image URL both decode into TaskVideoIdIDModel.
     */
    @FormUrlEncoded
    @POST("api.php/home/task/savedrafts")
    Observable<Result<TaskVideoIdIDModel>> saveDrafts(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/checksafepwd")
    Observable<Result<List<String>>> checkSafePwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/continueupload")
    Observable<Result<TrainContinueUpload>> continueUpload(@FieldMap Map<String, String> map);

    @Multipart
    @POST("api.php/home/task/uploadcontentimage")
    Observable<Result<CommonModel>> uploadAdvertContentImage(@Part("token") RequestBody token, @Part MultipartBody.Part file);

    /**
     * The result is declared as Object, so Gson yields maps, lists, strings, numbers or booleans
     * for whatever the server sends.
     */
    @FormUrlEncoded
    @POST("api.php/home/task/uploadvideourl")
    Observable<Result<Object>> uploadVideoUrl(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/uploadimageurl")
    Observable<Result<TaskVideoIdIDModel>> uploadImageUrl(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/tobeadvertiser")
    Observable<Result<java.util.List<String>>> toBeAdvertiser(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/tasklistone")
    Observable<Result<com.brivavio.mainapp.bean.model.TaskModel>> getTaskListOne(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/getdrafts")
    Observable<Result<com.brivavio.mainapp.bean.model.TaskDraftsModel>> getDraftsInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/getrecord")
    Observable<Result<com.brivavio.mainapp.bean.model.TaskAdvertRecordMocel>> getRecordInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("api.php/home/task/taskdetails")
    Observable<Result<com.brivavio.mainapp.bean.model.TaskDetailsModel>> getTaskDetails(@FieldMap Map<String, String> map);

}
