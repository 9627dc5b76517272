/*
 * Retrofit interface that downloads whatever URL is passed at call time as a streamed body, which
 * Retrofit does not buffer in memory.
 */
package com.belroVio.libs.net.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownLoadService {
    /**
     * 下载文件
     *
     * @param fileUrl
     * @return
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
