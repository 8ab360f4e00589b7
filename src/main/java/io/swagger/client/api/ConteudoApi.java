/*
 * A Retrofit service whose three GET calls each return a list for one conference id, sent as the
 * conferencia query parameter. The paths are relative and resolve against ApiClient's base URL.
 */
package io.swagger.client.api;

import io.swagger.client.model.Mensagem;
import io.swagger.client.model.Post;
import io.swagger.client.model.Video;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The conference content API: each call lists one kind of content of a conference.
 */
public interface ConteudoApi {

    @GET("videos")
    Call<List<Video>> getVideos(@Query("conferencia") Long conferencia);

    @GET("posts")
    Call<List<Post>> getPosts(@Query("conferencia") Long conferencia);

    @GET("mensagens")
    Call<List<Mensagem>> getMessages(@Query("conferencia") Long conferencia);
}
