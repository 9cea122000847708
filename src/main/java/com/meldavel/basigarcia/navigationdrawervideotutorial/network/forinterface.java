/*
 * Declares the HTTP calls to the tracking backend as a Retrofit service; Retrofit builds the
 * implementation at run time, and each method returns a Call that sends nothing until it is
 * executed or enqueued. Paths without a leading slash resolve under the base URL's path, while
 * paths starting with / keep only the base URL's scheme, host and port. Calls come in three forms:
 * form-encoded POSTs to .php endpoints that carry a fixed KAISAPAISA header, POSTs with JSON
 * bodies, and GETs with query parameters. The Gson converter set up in RetrofitInstance turns
 * bodies and responses into and out of the model classes.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.network;

import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.ACReportModel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.AlertData;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.AlertReportModel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.BtmsheetAlertData;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Datehistory;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Datejourneyy;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Journeymodel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.KMReport;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Otpmodal;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Run_api;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.TempReportModel;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.addDriver;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.addDriverBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.alllist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.changeRouteBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.checkingresponse;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.countdashboard;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elockmoal;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elockrequest;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elockserach;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.graphchart;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.livelist;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.loginmodal;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.mapVehicleBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.nearbyvehicle;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.otprequest;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.poiBody;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.rest_imb;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.rest_imbelock;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.searchList;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.shareurl;
import com.meldavel.basigarcia.navigationdrawervideotutorial.request.logingrequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface forinterface {

    @Headers("KAISAPAISA: API_KEY_PLACEHOLDER")
    @FormUrlEncoded
    @POST("running.php")
    Call<Run_api> getTopRatedMovies(@Field("uname") String uname, @Field("password") String passwords, @Field("pages") String pagesno, @Field("fromDevice") String fromDevice, @Field("Version") String Version, @Field("android_id") String android_id);

    /**
     * getalllist and getidlelist send the same six form fields as the method above and parse into
     * the same Run_api type; only the target .php file differs.
     */
    @Headers("KAISAPAISA: API_KEY_PLACEHOLDER")
    @FormUrlEncoded
    @POST("alllist.php")
    Call<Run_api> getalllist(@Field("uname") String uname, @Field("password") String passwords, @Field("pages") String pagesno, @Field("fromDevice") String fromDevice, @Field("Version") String Version, @Field("android_id") String android_id);

    @Headers("KAISAPAISA: API_KEY_PLACEHOLDER")
    @FormUrlEncoded
    @POST("idlelist.php")
    Call<Run_api> getidlelist(@Field("uname") String uname, @Field("password") String passwords, @Field("pages") String pagesno, @Field("fromDevice") String fromDevice, @Field("Version") String Version, @Field("android_id") String android_id);

    /**
     * The leading slash makes this path absolute, so with a base URL whose path is /api/ the
     * request still goes to /tracking/login on that host, not to /api/tracking/login.
     */
    @Headers("Content-Type: application/json")
    @POST("/tracking/login")
    Call<loginmodal> login(@Body logingrequest body);

    @Headers("Content-Type: application/json")
    @POST("/tracking/sendLoginSMSotp")
    Call<Otpmodal> sendsms(@Body otprequest body);

    //savePOi

    @Headers("Content-Type: application/json")
    @POST("savePoi")
    Call<addDriver> savePoi(@Body poiBody body);

    //mapvehile

    @Headers("Content-Type: application/json")
    @POST("savemappedvehicle")
    Call<addDriver> mapVehicle(@Body mapVehicleBody body);

    //Change route

    @Headers("Content-Type: application/json")
    @POST("saveRouteDetail")
    Call<addDriver> changeroute(@Body changeRouteBody body);

    //add_DRIVER

    @Headers("Content-Type: application/json")
    @POST("saveDriverData")
    Call<addDriver> addDriver(@Body addDriverBody body);

    /**
     * This path has no leading slash, so with a base path of /api/ it becomes
     * /api/trackingdashboard/elockOtp, whereas the /trackingdashboard/ GETs below start from the
     * server root.
     */
    @Headers("Content-Type: application/json")
    @POST("trackingdashboard/elockOtp")
    Call<elockmoal> elockdata(@Body elockrequest body);

    /**
     * Sends eight form fields; immmbolizeelock below sends the same field names to imbelock.php
     * and also parses into rest_imb.
     */
    @Headers("KAISAPAISA: API_KEY_PLACEHOLDER")
    @FormUrlEncoded
    @POST("imb.php")
    Call<rest_imb> immmbolize(@Field("uname") String uname, @Field("password") String passwords, @Field("imbpassword") String imbpassword, @Field("veh_id") String veh_id, @Field("purpose") String purpose, @Field("fromDevice") String fromDevice, @Field("Version") String Version, @Field("android_id") String android_id);

    /**
     * The response must be a JSON array, which Gson reads into a List of rest_imbelock; a single
     * JSON object in its place fails to parse, and the Call reports a failure instead of a result.
     */
    @Headers("KAISAPAISA: API_KEY_PLACEHOLDER")
    @FormUrlEncoded
    @POST("gsm_findcommand.php")
    Call<List<rest_imbelock>> immmbolizesms(@Field("mobile") String mobile, @Field("immobilizetype") String immobilizetype, @Field("imei") String imei, @Field("uname") String uname, @Field("impassword") String impassword);

    @Headers("KAISAPAISA: API_KEY_PLACEHOLDER")
    @FormUrlEncoded
    @POST("gsm_msgsend.php")
    Call<List<rest_imbelock>> immmbolizeelocksmsm(@Field("mobile") String mobile, @Field("cammand") String cammand);

    @Headers("KAISAPAISA: API_KEY_PLACEHOLDER")
    @FormUrlEncoded
    @POST("imbelock.php")
    Call<rest_imb> immmbolizeelock(@Field("uname") String uname, @Field("password") String passwords, @Field("imbpassword") String imbpassword, @Field("veh_id") String veh_id, @Field("purpose") String purpose, @Field("fromDevice") String fromDevice, @Field("Version") String Version, @Field("android_id") String android_id);

    @Headers("KAISAPAISA:API_KEY_PLACEHOLDER")
    @POST("imbresponce.php")
    @FormUrlEncoded
    Call<List<checkingresponse>> checkingremotecontrol(@Field("vehicle_number") String[] vehicle_number, @Field("command_id") String cammand);

    /**
     * Sends ten String form fields under mixed-case keys such as UserId and Txtdate. Since every
     * parameter has the same type, callers must keep the argument order exactly as declared.
     */
    @Headers("KAISAPAISA: API_KEY_PLACEHOLDER")
    @FormUrlEncoded
    @POST("Shareurldatasave.php")
    Call<shareurl> shareurlerror(@Field("UserId") String UserId, @Field("UserName") String UserName, @Field("veh_no_id_popup_name") String veh_no_id_popup_name, @Field("vehicle_popup_id") String vehicle_popup_id, @Field("Txtdate") String Txtdate, @Field("groupid") String groupid, @Field("client_name") String client_name, @Field("action") String action, @Field("email") String email, @Field("phone_no") String phone_no);

    @GET("/trackingDashboard/Nearbyvehicle")
    Call<nearbyvehicle>nearbyVehicle(@Query("token") String token, @Query("latitude") String latitude, @Query("longitude") String longitude, @Query("Km") String Km);

    /**
     * The Java parameter is named username but is sent under the query key token, because only the
     * annotation string decides the key.
     */
    @GET("/trackingdashboard/getallvehiclelist")
    Call<searchList>searchvehicle(@Query("token") String username);

    @GET("/trackingdashboard/getSearchVhlData")
    Call<elockserach>getsearchdata(@Query("token")String token,@Query("vehreg")String  vehreg,@Query("userid") String userid);

    @GET("/trackingdashboard/getcurrentlocation")
    Call<livelist>getlivedetailmap(@Query("vehid")String vehid,@Query("userid")String userid);

    @GET("/trackingdashboard/dashboardKM")
    Call<graphchart>graphdata(@Query("token")String token);

    /**
     * This path has no leading slash, so it and the other report GETs without one resolve under
     * the base URL's path, for example /api/getAcwithDate?vId=... when the base path is /api/.
     */
    @GET("getAcwithDate")
    Call<ACReportModel>getAcReport(@Query("vId")String vid,@Query("startdate")String startdate,@Query("enddate")String enddate,@Query("requestfor") String requestfor,@Query("userid") String userid);

    @GET("getTempwithDate")
    Call<TempReportModel>getTempReport(@Query("vId")String vid,@Query("startdate")String startdate,@Query("enddate")String enddate,@Query("userid") String userid);

    @GET("consolidateKM")
    Call<KMReport>getKmReport(@Query("token")String token,@Query("startdate")String startdate,@Query("enddate")String enddate);

    @GET("/trackingdashboard/getpathwithDateDaignostic")
    Call<Journeymodel>gettodayjourney(@Query("vId") String vId,@Query("userid") String userid,@Query("startdate") String startdate,@Query("enddate") String enddate,@Query("requestfor") String requestfor);

    @GET("/trackingdashboard/GetItineraryvehIdBDateNwSt")
    Call<Datejourneyy>getdatewisejourney(@Query("vId") String vId,@Query("userid") String userid,@Query("startdate") String startdate,@Query("enddate") String enddate);

    @GET("/trackingdashboard/getpathwithDate")
    Call<Datehistory>gethistorywithdate(@Query("vId") String vId,@Query("userid") String userid,@Query("startdate") String startdate,@Query("enddate") String enddate);

    /**
     * Like the gsm calls, this response is a bare JSON array that Gson parses into
     * List<AlertData>.
     */
    @GET("alerts_popups.php")
    Call<List<AlertData>> getAlerts(@Query("token") String token);

    /**
     * The third parameter, tyalertypepe, goes out under the query key vehid, between vehreg and
     * startdatetime.
     */
    @GET("kmtAlertVehicleWise")
    Call<BtmsheetAlertData> getAlertdata(@Query("userid") String userid,@Query("vehreg") String vehreg,@Query("vehid") String tyalertypepe,@Query("startdatetime") String startdatetime,@Query("enddatetime") String enddatetime);

    @GET("/trackingdashboard/getlistvehiclecounttravel")
    Call<countdashboard> getcountdetails(@Query("token")String token,@Query("userId") String userId,@Query("puserid") String puserid);

    /**
     * getlistALL, getlistallnew and getlistforall all hit the same path. The first sends its index
     * argument under the key index; the other two send it under offset and add limit. The last two
     * have identical annotations, so they build identical requests.
     */
    @GET("/trackingdashboard/getListVehiclesmob")
    Call<alllist>getlistALL(@Query("token")String token,@Query("userid") String userid,@Query("puserid") String puserid,@Query("index") String index,@Query("mode") String action);

    @GET("/trackingdashboard/getListVehiclesmob")
    Call<alllist>getlistallnew(@Query("token") String token, @Query("userid") String userid, @Query("puserid") String puserid, @Query("offset") String index, @Query("mode") String action, @Query("limit")String limit);

    @GET("/trackingdashboard/getListVehiclesmob")
    Call<alllist>getlistforall(@Query("token") String token, @Query("userid") String userid, @Query("puserid") String puserid, @Query("offset") String index, @Query("mode") String action, @Query("limit")String limit);

    /**
     * The keys sent differ from the parameter names: Newfromdate goes out as startdatetime and
     * Newtodate as enddatetime.
     */
    @GET("ALLAlertcategoryWise")
    Call<AlertReportModel>getAlertReport(@Query("alertype") String alertypepe, @Query("userid") String userIdnew, @Query("startdatetime") String Newfromdate, @Query("enddatetime") String Newtodate);


}
