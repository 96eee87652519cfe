package com.braririx.trendat.data.apiservice;

import com.google.gson.JsonObject;
import com.braririx.trendat.data.apiservice.apiresponse.GetCategoriesResponse;
import com.braririx.trendat.data.apiservice.apiresponse.LoginResponse;
import com.braririx.trendat.data.apiservice.apiresponse.RegisterUserResponse;
import com.braririx.trendat.data.model.HashTag;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The backend's calls. The sign-in and register bodies carry DeviceToken and Type; a null query
 * value is left out of the request.
 */
public interface ApiService {

    @POST("login")
    Call<LoginResponse> login(@Query("email") String email, @Query("password") String password, @Body JsonObject body);

    @POST("login/phone")
    Call<LoginResponse> phoneLogin(@Query("phone") String phone, @Body JsonObject body);

    @POST("register")
    Call<RegisterUserResponse> registerUser(@Query("userName") String userName, @Query("email") String email,
                                            @Query("password") String password, @Body JsonObject body);

    @POST("register")
    Call<RegisterUserResponse> registerUser(@Query("userName") String userName, @Query("email") String email,
                                            @Query("password") String password, @Query("phone") String phone,
                                            @Body JsonObject body);

    @PUT("users")
    Call<RegisterUserResponse> updateUser(@Query("userId") String userId, @Query("firstName") String firstName,
                                          @Query("lastName") String lastName, @Query("phone") String phone,
                                          @Query("gender") String gender);

    @GET("categories")
    Call<GetCategoriesResponse> getAllCategories();

    @GET("countries")
    Call<List<HashTag.HashTagCountry>> getAllCountries();

    /**
     * type is "twitter" or "instagram"; a null categoryId gives every category.
     */
    @GET("hashtags")
    Call<List<HashTag>> getHashTags(@Query("type") String type, @Query("category") String categoryId);

    /**
     * Hashtags of the type that share a category or the name with the hashtag of that id.
     */
    @GET("hashtags/related")
    Call<List<HashTag>> getRelatedHashTags(@Query("type") String type, @Query("name") String name, @Query("id") String id);

    @GET("hashtags/search")
    Call<List<HashTag>> searchHashTags(@Query("name") String name);

    /**
     * The newest hashtags first; a null type gives both types.
     */
    @GET("hashtags/last")
    Call<List<HashTag>> getLastHashTags(@Query("type") String type);

    @POST("interests")
    Call<ResponseBody> userCategoryInterests(@Query("userId") String userId, @Query("categoryId") String categoryId);

    @DELETE("interests")
    Call<ResponseBody> deleteUserCategoryInterests(@Query("userId") String userId, @Query("categoryId") String categoryId);

    @GET("interests")
    Call<List<HashTag.HashTagCategories>> getUserCategoryInterests(@Query("userId") String userId);

    @GET("words")
    Call<List<String>> getUserWords(@Query("userId") String userId);

    @POST("words")
    Call<ResponseBody> addUserWord(@Query("userId") String userId, @Query("word") String word);

    @DELETE("words")
    Call<ResponseBody> deleteUserWord(@Query("userId") String userId, @Query("word") String word);

    /**
     * type is "categories" or "countries" (value: comma-joined ids) or "story" (value: the text).
     */
    @POST("suggestions")
    Call<ResponseBody> suggest(@Query("type") String type, @Query("hashtagId") String hashtagId,
                               @Query("userId") String userId, @Query("value") String value);
}
