package com.brivavio.mainapp.net.service;

import com.example.qlibrary.entity.Result;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface TaskService {
    // issue 7

    // issue 9

}
