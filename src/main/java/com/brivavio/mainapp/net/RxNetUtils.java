/*
 * Builds one Retrofit instance per base URL on the shared RequestNet client, with Gson decoding
 * replies and RxJava wrapping calls, then hands out each backend interface from it. The service
 * paths are relative, so they resolve against this base URL.
 */
package com.brivavio.mainapp.net;

import com.brivavio.mainapp.net.service.ChallengeService;
import com.brivavio.mainapp.net.service.HomeService;
import com.brivavio.mainapp.net.service.TaskService;
import com.brivavio.mainapp.net.service.TrainService;
import com.brivavio.mainapp.net.service.UsIntroduceService;
import com.brivavio.mainapp.net.service.UsListViewService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit services of the backend, all on one base URL.
 */
public class RxNetUtils {
    private final Retrofit retrofit;

    public RxNetUtils(String baseUrl) {
        // Retrofit requires the base URL to end with a slash, or build throws; each endpoint path
        // such as api.php/home/... is appended to it.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(RequestNet.CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Every getter creates a new service proxy; a request is sent only when its returned
     * Observable is subscribed.
     */
    public TaskService getTaskService() {
        return retrofit.create(TaskService.class);
    }

    public TrainService getTrainService() {
        return retrofit.create(TrainService.class);
    }

    public HomeService getHomeService() {
        return retrofit.create(HomeService.class);
    }

    public ChallengeService getChallengeService() {
        return retrofit.create(ChallengeService.class);
    }

    public UsIntroduceService getUsIntroduceService() {
        return retrofit.create(UsIntroduceService.class);
    }

    public UsListViewService getUsListViewService() {
        return retrofit.create(UsListViewService.class);
    }
}
