/*
 * Retrofit interface with one call, which posts a SyncData as the JSON body and returns an
 * Observable response.
 */
package com.alvalin.protocal.utils;

import com.alvalin.protocal.model.SyncData;
import com.zhpan.idea.net.module.BasicResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IdeaApiService {

    @POST("/yhe/log/health")
    Observable<BasicResponse> syncLog(@Body SyncData syncData);
}
