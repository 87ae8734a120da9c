/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Retrofit turns each annotated
 * method into a request built from its path, query, form-field or multipart arguments, and each
 * returns an unstarted Call whose response body arrives as a Gson JsonObject read by key. No state
 * is held here. Callers get an implementation from a Retrofit instance that resolves every
 * relative path against its base URL, then run each Call once with execute() or enqueue(), using
 * clone() to send it again. Several paths are shared by methods that differ only in which
 * parameters they send, and multi-step flows such as checkout, payment, OTP and consultation are
 * ordered by the caller.
 */
package com.alnolin.android.api;

import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * No path starts with a slash, so each is appended to the base URL's own path rather than
 * replacing it; with a base ending in /app/, "api2/login" resolves to /app/api2/login. Paths are
 * case-sensitive and are sent exactly as written.
 */
public interface ApiService {

  @FormUrlEncoded
  @POST("api2/login")
  Call<JsonObject> login(@Field("username") String username,
      @Field("password") String password);

  /**
   * The int id fills the path and is always present, while a null idUser leaves id_user out of the
   * query; id 12 with idUser "7" gives api2/bingkisan/12?id_user=7.
   */
  @GET("api2/bingkisan/{id}")
  Call<JsonObject> detailBingkisan(@Path("id") int id, @Query("id_user") String idUser);

  /**
   * With encoded = true, Retrofit sends map keys and values without further percent-encoding, so
   * the caller must encode them first. A null key or value makes Retrofit throw
   * IllegalArgumentException when the request is built.
   */
  @FormUrlEncoded
  @POST("api2/user")
  Call<JsonObject> register(@FieldMap(encoded = true) Map<String, Object> fields);

  /**
   * Either argument may be null, which omits that query parameter, so a username or a phone number
   * can be checked on its own.
   */
  @GET("api2/checkusername")
  Call<JsonObject> checkUsername(@Query("username") String username, @Query("mobile_phone") String mobilePhone);

  /**
   * The two Boolean wrappers are optional: null omits apotek_pilihan or from_ads, and true/false
   * are sent as the text "true"/"false". The primitive version is always sent.
   */
  @GET("api2/product/{id}")
  Call<JsonObject> detailProduct(@Path("id") int id,
      @Query("outlet_code") String outletCode,
      @Query("apotek_pilihan") Boolean apotekPilihan,
      @Query("from_ads") Boolean fromAds,
      @Query("id_user") String idUser,
      @Query("id_apotek") String idApotek,
      @Query("version") int version);

  /**
   * Uses the same resource as detailBingkisan but with no id segment, sending only the optional
   * id_user query.
   */
  @GET("api2/bingkisan")
  Call<JsonObject> getBingkisan(@Query("id_user") String idUser);

  /**
   * The product id goes into the path and an optional id_user goes into the query.
   */
  @GET("api2/related/{id}")
  Call<JsonObject> relatedProduct(@Path("id") int id,
      @Query("id_user") String idUser);

  /**
   * The varargs keyword must stay last. Each element becomes its own repeated keyword parameter in
   * order, so ("a", "b") yields keyword=a&keyword=b. With no keyword argument no keyword parameter
   * is sent, and null elements are skipped. The primitives datatype, master_baru and
   * apotek_pilihan are always present.
   */
  @GET("api2/search")
  Call<JsonObject> searchProduct(@Query("id_user") String idUser,
  @Query("page") int page,
  @Query("filter") String filter,
  @Query("sort") String sort,
  @Query("datatype") int datatype,
  @Query("outlet_code") String outletCode,
  @Query("id_apotek") String idApotek,
  @Query("master_baru") int masterBaru,
  @Query("apotek_pilihan") boolean apotekPilihan,
  @Query("keyword") String... keyword);

  /**
   * Same api2/search path as searchProduct, but keyword is marked encoded, so the caller passes it
   * already percent-encoded. "vitamin%20c" is sent as is instead of becoming "vitamin%2520c". The
   * other query values are encoded by Retrofit as usual.
   */
  @GET("api2/search")
  Call<JsonObject> searchProductEncoded(@Query(value = "keyword", encoded = true) String keyword,
      @Query("id_user") String idUser,
      @Query("page") int page,
      @Query("destination") int destination,
      @Query("filter") String filter,
      @Query("sort") String sort,
      @Query("exclude_id") String excludeId,
      @Query("id_apotek") int idApotek);

  /**
   * Targets the suggest endpoint. apotek_pilihan is a String here, so the caller chooses its text
   * form, and null omits it.
   */
  @GET("api2/suggest")
  Call<JsonObject> searchProductLite(@Query("key") String key,
      @Query("apotek_pilihan") String apotekPilihan,
      @Query("outlet_code") String outletCode,
      @Query("master_baru") int masterBaru);

  /**
   * The first path segment is "kk_" followed by apiKey, so apiKey "abc" with id 5 gives
   * api/kk_abc/user/5. Retrofit percent-encodes path values, so a "/" in the key becomes %2F and
   * cannot add a segment. A null path value throws IllegalArgumentException.
   */
  @FormUrlEncoded
  @POST("api/kk_{api_key}/user/{id}")
  Call<JsonObject> profilUpdateName(@Path("api_key") String apiKey,
      @Path("id") int id,
      @Field("data[name]") String name);

  /**
   * Same URL as profilUpdateName but sends only data[last_name]. Changing several profile
   * attributes takes one call per attribute.
   */
  @FormUrlEncoded
  @POST("api/kk_{api_key}/user/{id}")
  Call<JsonObject> profilUpdateLastName(@Path("api_key") String apiKey,
      @Path("id") int id,
      @Field("data[last_name]") String lastName);

  /**
   * Posts to the api2 user resource, which has no key segment, with only data[mobile_phone];
   * createAccount posts to this same path.
   */
  @FormUrlEncoded
  @POST("api2/user/{id}")
  Call<JsonObject> profilUpdate(@Path("id") int id,
      @Field("data[mobile_phone]") String mobilePhone);

  /**
   * Sends only data[gender] to the same keyed user URL as the name updates.
   */
  @FormUrlEncoded
  @POST("api/kk_{api_key}/user/{id}")
  Call<JsonObject> profilUpdateGender(@Path("api_key") String apiKey,
      @Path("id") int id,
      @Field("data[gender]") String gender);

  /**
   * Sends only data[birth_date]; the date text goes through unchanged apart from form encoding.
   */
  @FormUrlEncoded
  @POST("api/kk_{api_key}/user/{id}")
  Call<JsonObject> profilUpdateBirthDate(@Path("api_key") String apiKey,
      @Path("id") int id,
      @Field("data[birth_date]") String birthDate);

  /**
   * The coordinates are Double wrappers: null omits them, and other values are rendered with
   * Double.toString, so -6.175 is sent as "-6.175" but 0.0001 becomes "1.0E-4". The bracketed keys
   * are percent-encoded on the wire, for example data%5Baddress%5D, and standard form parsers
   * decode them back.
   */
  @FormUrlEncoded
  @POST("api2/user/{id}")
  Call<JsonObject> profilUpdateAddressUser(@Path("id") int id,
      @Field("data[prefix]") String prefix,
      @Field("data[country_id]") String countryId,
      @Field("data[province_id]") String provinceId,
      @Field("data[city_id]") String cityId,
      @Field("data[district_id]") String districtId,
      @Field("data[village]") String village,
      @Field("data[zip_code]") String zipCode,
      @Field("data[address]") String address,
      @Field("data[latitude]") Double latitude,
      @Field("data[longitude]") Double longitude);

  /**
   * Both flags are primitives, so they are always present in the query alongside the user id in
   * the path.
   */
  @GET("api2/address/{id}")
  Call<JsonObject> getAddressList(@Path("id") int id,
      @Query("include_address_from_account") int includeAddressFromAccount,
      @Query("is_telemedicine") int isTelemedicine);

  /**
   * userId is a primitive and always sent. Null Strings or Doubles are dropped, so an address can
   * be added with only some of the data[...] keys present.
   */
  @FormUrlEncoded
  @POST("api2/addAddress")
  Call<JsonObject> profilAddAddress(@Field("data[user_id]") int userId,
      @Field("data[prefix]") String prefix,
      @Field("data[name]") String name,
      @Field("data[last_name]") String last_name,
      @Field("data[mobile_phone]") String mobilePhone,
      @Field("data[country_id]") String country_id,
      @Field("data[province_id]") String province_id,
      @Field("data[city_id]") String city_id,
      @Field("data[district_id]") String district_id,
      @Field("data[village]") String village,
      @Field("data[zip_code]") String zip_code,
      @Field("data[address]") String address,
      @Field("data[latitude]") Double latitude,
      @Field("data[longitude]") Double longitude);

  /**
   * Sends just address_id as a form field; no other address data is needed for this request.
   */
  @FormUrlEncoded
  @POST("api2/deleteAddress")
  Call<JsonObject> profilDeleteAddress(@Field("address_id") int addressId);

  /**
   * data[id] selects the address to change. The remaining keys mirror profilAddAddress, except
   * that no data[user_id] is sent.
   */
  @FormUrlEncoded
  @POST("api2/changeAddress")
  Call<JsonObject> profilUpdateAddressList (@Field("data[id]") int addressId,
      @Field("data[prefix]") String prefix,
      @Field("data[name]") String name,
      @Field("data[last_name]") String lastName,
      @Field("data[mobile_phone]") String mobilePhone,
      @Field("data[country_id]") String countryId,
      @Field("data[province_id]") String provinceId,
      @Field("data[city_id]") String cityId,
      @Field("data[district_id]") String districtId,
      @Field("data[village]") String village,
      @Field("data[zip_code]") String zipCode,
      @Field("data[address]") String address,
      @Field("data[latitude]") Double latitude,
      @Field("data[longitude]") Double longitude);

  /**
   * Reads entries for one product by GET. postTanyaJawab writes to the same path with POST.
   */
  @GET("api2/tanyajawab")
  Call<JsonObject> getTanyaJawab(@Query("product_id") int productId,
      @Query("user_email") String userEmail);

  /**
   * Same path as getTanyaJawab, but POST with form fields; id and user_id are primitives and
   * always present.
   */
  @FormUrlEncoded
  @POST("api2/tanyajawab")
  Call<JsonObject> postTanyaJawab(@Field("type") String type,
      @Field("id") int id,
      @Field("user_id") int userId,
      @Field("text") String text);

  /**
   * Overload whose int shipping_costs is always sent. Java picks this one for the argument types
   * (String, String, int, String).
   */
  @FormUrlEncoded
  @POST("api2/choosepayment")
  Call<JsonObject> postChoosePaymentData(@Field("order_code") String orderCode,
      @Field("payment_method") String paymentMethod,
      @Field("shipping_costs") int shippingCosts,
      @Field("shipping_method") String shippingMethod);

  /**
   * Overload on the same path that sends every value, shipping_costs included, as text, with three
   * more optional fields. Any null argument is omitted from the body, and the fields are written
   * in declaration order, which differs from the four-argument version.
   */
  @FormUrlEncoded
  @POST("api2/choosepayment")
  Call<JsonObject> postChoosePaymentData(@Field("order_code") String orderCode,
      @Field("payment_method") String paymentMethod,
      @Field("shipping_method") String shippingMethod,
      @Field("shipping_costs") String shippingCosts,
      @Field("packing_kayu") String packingKayu,
      @Field("ambil_di_apotek") String ambilDiApotek,
      @Field("paket") String paket);

  /**
   * Lives outside the api2 prefix, so it resolves to payment/verify directly under the base URL.
   */
  @FormUrlEncoded
  @POST("payment/verify")
  Call<JsonObject> verifyPayment(@Field("order_code") String orderCode);

  /**
   * Shares api2/history/{id} with getProcessHistory and getRefundHistory; the three differ in
   * which boolean flag they send and in this one's extra is_with_offline_receipt. Booleans are
   * sent as "true"/"false".
   */
  @GET("api2/history/{id}")
  Call<JsonObject> getDoneHistory(@Path("id") int id,
      @Query("page") int page,
      @Query("show_resep") int showResep,
      @Query("new_version") int newVersion,
      @Query("riwayat") boolean riwayat,
      @Query("is_with_offline_receipt") int isWithOfflineReceipt,
      @Query("android_version") String androidVersion);

  /**
   * Same history path and paging parameters, selected by the proses flag.
   */
  @GET("api2/history/{id}")
  Call<JsonObject> getProcessHistory(@Path("id") int id,
      @Query("page") int page,
      @Query("show_resep") int showResep,
      @Query("new_version") int newVersion,
      @Query("proses") boolean proses,
      @Query("android_version") String androidVersion);

  /**
   * Same history path and paging parameters, selected by the refund flag.
   */
  @GET("api2/history/{id}")
  Call<JsonObject> getRefundHistory(@Path("id") int id,
      @Query("page") int page,
      @Query("show_resep") int showResep,
      @Query("new_version") int newVersion,
      @Query("refund") boolean refund,
      @Query("android_version") String androidVersion);

  /**
   * Looks up by invoice_code in the query instead of by user id in the path.
   */
  @GET("api2/historyDetailOffline")
  Call<JsonObject> getHistoryDetail(@Query("invoice_code") String invoiceCode);

  /**
   * Read side of api2/kie; postKie writes to the same path.
   */
  @GET("api2/kie")
  Call<JsonObject> getKie(@Query("order_code") String orderCode);

  /**
   * The field map is sent pre-encoded, as with register, so keys and values must already be
   * percent-encoded and must not be null.
   */
  @FormUrlEncoded
  @POST("api2/kie")
  Call<JsonObject> postKie(@FieldMap(encoded = true) Map<String, Object> fields);

  /**
   * Same path as feedData with an added user_id; both page and user_id are primitives and always
   * sent.
   */
  @GET("api2/feedData")
  Call<JsonObject> feedDataUser(@Query("user_id") int userId,
      @Query("page") int page);

  /**
   * Variant of feedDataUser without user_id, for requests made without a user.
   */
  @GET("api2/feedData")
  Call<JsonObject> feedData(@Query("page") int page);

  /**
   * Integer wrappers let a null user or feed id be left out of the body rather than sent as a
   * number.
   */
  @FormUrlEncoded
  @POST("api2/feedLikeAction")
  Call<JsonObject> setLikeActionFeed(@Field("user_id") Integer userId,
      @Field("feed_id") Integer feedId);

  /**
   * Sends only id_apotek; homePageDataUser hits the same path and also sends user_id.
   */
  @GET("api2/homePageDataV2")
  Call<JsonObject> homePageData(@Query("id_apotek") int id_apotek);

  /**
   * Same path as homePageData with both ids always present because they are primitives.
   */
  @GET("api2/homePageDataV2")
  Call<JsonObject> homePageDataUser(@Query("user_id") int userId,
                                    @Query("id_apotek") int id_apotek);

  /**
   * id_user is an int here, though most other endpoints send it as a String; the query text is the
   * same decimal form either way.
   */
  @GET("api2/background")
  Call<JsonObject> getBackgroundData(@Query("id_user") int userId);

  @GET("api2/notificationbadge")
  Call<JsonObject> getNotificationBadge(@Query("id_user") String idUser);

  /**
   * include_voucher_outlet is a primitive, so it is always sent, for example
   * include_voucher_outlet=0.
   */
  @GET("api2/datavoucher")
  Call<JsonObject> getDataVoucher(@Query("id_user") String idUser,
      @Query("include_voucher_outlet") int includeVoucherOutlet);

  /**
   * Takes no parameters; the request is a bare GET of the path.
   */
  @GET("api2/paymentSelected")
  Call<JsonObject> getPaymentSelected();

  /**
   * Posts the typed text as a form field, so spaces and symbols are form-encoded in the body
   * rather than the URL.
   */
  @FormUrlEncoded
  @POST("api2/gmapsAutocomplete")
  Call<JsonObject> getSearchAutocomplete(@Field("text") String text);

  @GET("api2/checkphonenumber")
  Call<JsonObject> checkPhoneNumber(@Query("phone_number") String phoneNumber);

  /**
   * The OTP request is a GET, with both ids in the query. verifyOtp later posts the received code.
   */
  @GET("api2/verifiedPhoneNumber")
  Call<JsonObject> requestOtp(@Query("user_id") String userId,
      @Query("phone_number") String phoneNumber);

  /**
   * The code, type and phone number are posted together, so the phone number used for the request
   * must be sent again here.
   */
  @FormUrlEncoded
  @POST("api2/verifyOtpV2")
  Call<JsonObject> verifyOtp(@Field("code") String code,
                             @Field("type") String type,
                             @Field("phone_number") String phoneNumber);

  /**
   * Pre-encoded field map, as with register.
   */
  @FormUrlEncoded
  @POST("api2/bebasbayar")
  Call<JsonObject> postBebasBayar(@FieldMap(encoded = true) Map<String, Object> fields);

  /**
   * Form overload: map entries are written first, then delivery_source and delivery_source_type,
   * in parameter order. If the map also holds one of those keys, both copies appear in the body,
   * because form bodies allow duplicates.
   */
  @FormUrlEncoded
  @POST("api2/checkout")
  Call<JsonObject> postCheckout(@FieldMap(encoded = true) Map<String, Object> fields,
      @Field("delivery_source") String deliverySource,
      @Field("delivery_source_type") String deliverySourceType);

  /**
   * Multipart overload on the same path. Each map entry becomes a part named by its key, and the
   * unnamed file part carries its own Content-Disposition from the MultipartBody.Part given. The
   * two overloads differ in parameter count, so Java can tell them apart even though both maps
   * erase to Map.
   */
  @Multipart
  @POST("api2/checkout")
  Call<JsonObject> postCheckout(@PartMap Map<String, RequestBody> parts,
      @Part MultipartBody.Part file);

  /**
   * POST with a pre-encoded map. getRefundUserAndroid reads the same path with GET.
   */
  @FormUrlEncoded
  @POST("api2/refundUser")
  Call<JsonObject> refundUser(@FieldMap(encoded = true) Map<String, Object> fields);

  /**
   * Pre-encoded field map; keys and values must be percent-encoded and non-null before the call.
   */
  @FormUrlEncoded
  @POST("api2/voucher")
  Call<JsonObject> voucher(@FieldMap(encoded = true) Map<String, Object> fields);

  /**
   * Pre-encoded field map; getDailyPoint reads the same path with GET.
   */
  @FormUrlEncoded
  @POST("api2/dailypoint")
  Call<JsonObject> postDailyPoint(@FieldMap(encoded = true) Map<String, Object> fields);

  /**
   * Posts only user_id; getKado reads the same path with GET and no parameters.
   */
  @FormUrlEncoded
  @POST("api2/kado")
  Call<JsonObject> postKado(@Field("user_id") String userId);

  @FormUrlEncoded
  @POST("api2/potonganpayment")
  Call<JsonObject> postPotonganPayment(@FieldMap(encoded = true) Map<String, Object> fields);

  @FormUrlEncoded
  @POST("api2/medicallForm")
  Call<JsonObject> postMedicallForm(@FieldMap(encoded = true) Map<String, Object> fields);

  /**
   * history_only, limit and page are primitives and always present; history_only is sent as
   * "true"/"false", and a null filter is omitted.
   */
  @FormUrlEncoded
  @POST("api2/pointhistory")
  Call<JsonObject> pointhistory(@Field("user_id") String userId,
      @Field("history_only") boolean historyOnly,
      @Field("limit") int limit,
      @Field("page") int page,
      @Field("filter") String filter);

  @FormUrlEncoded
  @POST("api2/pointHomePage")
  Call<JsonObject> pointHomePage(@Field("user_id") String userId);

  @GET("api2/allMenuCategory")
  Call<JsonObject> getCallMenuCategory();

  /**
   * The query keys here are camelCase (pluProd, outletId, excludeIds) and must match exactly. page
   * is always sent.
   */
  @GET("api2/subtitusi")
  Call<JsonObject> subtitution(@Query("pluProd") String pluProd,
      @Query("outletId") String outletId,
      @Query("excludeIds") String excludeIds,
      @Query("page") int page);

  /**
   * Retrofit writes each part header as form-data; name="<value>". The quotes inside this name
   * close it early and add filename="resep.jpg", so the first body goes out as a file part named
   * file. Each null RequestBody is left out, so only the address parts that are provided are sent.
   */
  @Multipart
  @POST("api2/requestproduct")
  Call<JsonObject> requestProduct(@Part("file\"; filename=\"resep.jpg\" ") RequestBody description,
                                  @Part("user_id") RequestBody userId,
                                  @Part("new_address") RequestBody newAddress,
                                  @Part("source") RequestBody source,
                                  @Part("name") RequestBody name,
                                  @Part("product_id") RequestBody productId,
                                  @Part("qty") RequestBody qty,
                                  @Part("data[android_version]") RequestBody androidVersion,
                                  @Part("data[prefix]") RequestBody prefix,
                                  @Part("data[name]") RequestBody userFullName,
                                  @Part("data[last_name]") RequestBody userLastName,
                                  @Part("data[mobile_phone]") RequestBody userMobilePhone,
                                  @Part("data[address]") RequestBody userAddress,
                                  @Part("data[country_id]") RequestBody userCountryId,
                                  @Part("data[province_id]") RequestBody userProvinceId,
                                  @Part("data[city_id]") RequestBody userCityId,
                                  @Part("data[district_id]") RequestBody userDistrictId,
                                  @Part("data[village]") RequestBody userVillage,
                                  @Part("data[zip_code]") RequestBody userZipCode,
                                  @Part("data[latitude]") RequestBody userLatitude,
                                  @Part("data[longitude]") RequestBody userLongitude);

  /**
   * force is a primitive and is always sent; the data[...] fields are optional.
   */
  @FormUrlEncoded
  @POST("api2/preorder")
  Call<JsonObject> preorder(@Field("data[product_name]") String productName,
      @Field("data[name]") String name,
      @Field("data[email]") String email,
      @Field("data[mobile_phone]") String mobilePhone,
      @Field("data[source]") String source,
      @Field("force") int force);

  /**
   * GET on the same api2/user/{id} path that profilUpdate and createAccount post to.
   */
  @GET("api2/user/{id}")
  Call<JsonObject> profil(@Path("id") int id);

  /**
   * Resolves to search directly under the base URL, not under api2. limit is a String here, so
   * null omits it, while datatype, master_baru and page are always sent.
   */
  @GET("search")
  Call<JsonObject> elasticSearch(@Query("apotek_pilihan") String apotekPilihan,
      @Query("datatype") int datatype,
      @Query("id_user") String idUser,
      @Query("id_apotek") String idApotek,
      @Query("outlet_code") String outletCode,
      @Query("master_baru") int masterBaru,
      @Query("keyword") String keyword,
      @Query("page") int page,
      @Query("limit") String limit,
      @Query("sort") String sortField,
      @Query("excludeIds") String excludeIds);
      
  /**
   * Also outside the api2 prefix; every parameter is an optional String.
   */
  @GET("suggest")
  Call<JsonObject> suggestProductElastic(@Query("apotek_pilihan") String apotek_pilihan,
                                         @Query("key") String key,
                                         @Query("keyword") String keyword,
                                         @Query("obat_generic") String obatGeneric,
                                         @Query("outlet_code") String outletCode);

  /**
   * Parameterless GET of static content; the following few methods follow the same shape.
   */
  @GET("api2/faq")
  Call<JsonObject> getFaq();

  @GET("api2/ketentuanpoin")
  Call<JsonObject> ketentuanpoin();

  @GET("api2/ketentuanpenggunaan")
  Call<JsonObject> getKetentuanPenggunaan();

  @GET("api2/tentangkami")
  Call<JsonObject> getTentangKami();

  @GET("api2/ketentuantransaksi")
  Call<JsonObject> getKetentuanTransaksi();

  @GET("api2/ketentuanlayanan")
  Call<JsonObject> getKetentuanLayanan();

  @GET("api2/banner")
  Call<JsonObject> getBanner();

  @GET("api2/miniBanner")
  Call<JsonObject> getMiniBanner();

  @GET("api2/bestService")
  Call<JsonObject> getBestService(@Query("id_user") String idUser);

  /**
   * order_code and user_id are marked encoded, so an existing escape such as %2F is kept instead
   * of becoming %252F, and the caller must encode the raw values. android_version is encoded by
   * Retrofit.
   */
  @GET("api2/tracking")
  Call<JsonObject> getTransaction(@Query(value = "order_code", encoded=true) String orderCode,
      @Query(value = "user_id", encoded=true) String userId,
      @Query("android_version") String androidVersion);

  /**
   * value is a primitive and always sent; the two comment fields are optional.
   */
  @FormUrlEncoded
  @POST("api2/nps")
  Call<JsonObject> nps(@Field("value") int value,
      @Field("order_code") String orderCode,
      @Field("comment") String comment,
      @Field("comment_outlet") String comment_outlet);

  @FormUrlEncoded
  @POST("api2/rating")
  Call<JsonObject> postRating(@Field("user_id") String userId,
      @Field("source") String source);

  /**
   * Uses the same quoted-name technique as requestProduct, so the last body becomes a file part
   * named file with filename resep.jpg, sent next to a separate file_name text part.
   */
  @Multipart
  @POST("api2/uploadTransactionResep")
  Call<JsonObject> uploadTransactionResepMultipart(@Part("order_code") RequestBody orderCode,
      @Part("file_name") RequestBody fileName,
      @Part("file\"; filename=\"resep.jpg\" ") RequestBody file);

  /**
   * user_id is a primitive; response is the caller's answer text.
   */
  @FormUrlEncoded
  @POST("api2/npsConfirmation")
  Call<JsonObject> npsConfirmation(@Field("user_id") int userId,
      @Field("order_code") String orderCode,
      @Field("response") String response);

  @GET("api2/wishlist")
  Call<JsonObject> getWishlist(@Query("user_id") String userId);

  /**
   * A null productId or label is omitted; user_id is always expected.
   */
  @FormUrlEncoded
  @POST("api2/wishlistAdd")
  Call<JsonObject> wishlistAdd(@Field("user_id") String userId,
      @Field("product_id") Integer productId,
      @Field("label") String label);

  /**
   * wishlist_id is an Integer and product_id a String; either may be null and is then omitted, so
   * an item can be identified by just one of them.
   */
  @FormUrlEncoded
  @POST("api2/wishlistRemove")
  Call<JsonObject> wishlistRemove(@Field("user_id") String userId,
      @Field("wishlist_id") Integer wishlistId,
      @Field("product_id") String productId);

  /**
   * A null wishlistId sends the bare path with no query.
   */
  @GET("api2/wishlistDetail")
  Call<JsonObject> wishlistDetail(@Query("wishlist_id") Integer wishlistId);

  @GET("api2/socialProof")
  Call<JsonObject> getSocialProof(@Query("product_id") int productId);

  /**
   * Posts the user id and push token as form fields.
   */
  @FormUrlEncoded
  @POST("api2/savefirebasetoken")
  Call<JsonObject> saveFirebaseToken(@Field("user_id") String userId,
      @Field("token") String token);

  @GET("api2/digitalStruk")
  Call<JsonObject> getDigitalStruk(@Query("order_code") String orderCode);

  /**
   * The id is in the path and the page in the query, both primitives.
   */
  @GET("api2/message/{id}")
  Call<JsonObject> getMessage(@Path("id") int id,
      @Query("page") int page);

  /**
   * The three values name the conversation to mark read; null ones are omitted.
   */
  @FormUrlEncoded
  @POST("api2/readMessage")
  Call<JsonObject> readMessage(@Field("user_id") String userId,
      @Field("sender_id") String senderId,
      @Field("order_code") String orderCode);

  /**
   * The message text is form-encoded in the body, so its length is not bounded by URL limits.
   */
  @FormUrlEncoded
  @POST("api2/replyMessage")
  Call<JsonObject> replyMessage(@Field("user_id") String userId,
      @Field("order_code") String orderCode,
      @Field("message") String message);

  @GET("api2/notification/{id}")
  Call<JsonObject> notifikasiPemesanan(@Path("id") int id,
      @Query("page") int page);

  /**
   * The path keeps its trailing slash, so the request is api2/broadcast/?user_id=3&page=1 for user
   * 3, page 1.
   */
  @GET("api2/broadcast/")
  Call<JsonObject> getNotifications(@Query("user_id") int userId,
      @Query("page") int page);

  /**
   * message_id is a String, so the caller decides its exact text form.
   */
  @FormUrlEncoded
  @POST("api2/readBroadcast")
  Call<JsonObject> readNotifications(@Field("user_id") int userId,
      @Field("message_id") String messageId);

  @GET("api2/ulangpembayaran")
  Call<JsonObject> getRepay(@Query("order_code") String orderCode);

  @GET("api2/rekening")
  Call<JsonObject> getRekening();

  @GET("api2/infoSehat")
  Call<JsonObject> getInfoSehat(@Query("page") int page);

  /**
   * Of the seven parameters only purpose and source can be omitted by passing null; the rest are
   * primitives and always present.
   */
  @GET("api2/subLevel")
  Call<JsonObject> getSubLevel(@Query("purpose") String purpose,
                               @Query("id_level") int idLevel,
                               @Query("source") String source,
                               @Query("apotek_pilihan") boolean apotekPilihan,
                               @Query("master_baru") int MasterBaru,
                               @Query("outlet_code") int OutletCode,
                               @Query("id_apotek") int idApotek);

  /**
   * The blog id goes into the path.
   */
  @GET("api2/blog/{id}")
  Call<JsonObject> blogs(@Path("id") int id);

  @GET("api2/videoSehat")
  Call<JsonObject> videoSehat(@Query("page") int page);

  /**
   * Parameterless overload that fetches the whole list.
   */
  @GET("api2/bantuan")
  Call<JsonObject> getBantuan();

  /**
   * Overload that adds the item id as a path segment.
   */
  @GET("api2/bantuan/{id}")
  Call<JsonObject> getBantuan(@Path("id") int id);

  /**
   * latitude and longitude are Strings here, so the caller controls their formatting and may omit
   * them with null; only master_baru is always sent.
   */
  @GET("api2/checkProductOnCart")
  Call<JsonObject> checkProductOnCart(@Query("outlet_code") String outletCode,
                                        @Query("master_baru") int masterBaru,
                                        @Query("collection") String collection,
                                        @Query("product_id") String productId,
                                        @Query("latitude") String latitude,
                                        @Query("longitude") String longitude,
                                        @Query("version") String version,
                                        @Query("referrer") String referrer);

  @GET("api2/orderStatus")
  Call<JsonObject> orderStatus(@Query("user_id") String user_id,
                               @Query("order_code") String order_code);

  @GET("api2/trackingResep")
  Call<JsonObject> getTransactionResep(@Query("order_code") String orderCode,
      @Query("user_id") String userId);

  @GET("api2/isUserHasUploadRecipe")
  Call<JsonObject> isUserHasUploadRecipe(@Query("user_id") String userId);

  /**
   * Mixes a path value with multipart parts: userId fills the URL, and a null there throws instead
   * of being skipped. The first part uses the same quoted-name technique to become a file named
   * resep.jpg.
   */
  @Multipart
  @POST("api2/resepmultipart/{id}")
  Call<JsonObject> sendResepMultipart(@Part("file\"; filename=\"resep.jpg\" ") RequestBody description,
          @Path("id") String userId,
          @Part("source") RequestBody source,
          @Part("app_version") RequestBody app_version,
          @Part("name") RequestBody name,
          @Part("data[prefix]") RequestBody prefix,
          @Part("data[name]") RequestBody userFullName,
          @Part("data[last_name]") RequestBody userLastName,
          @Part("data[mobile_phone]") RequestBody userMobilePhone,
          @Part("data[address_id]") RequestBody addressId,
          @Part("data[address]") RequestBody userAddress,
          @Part("data[country_id]") RequestBody userCountryId,
          @Part("data[province_id]") RequestBody userProvinceId,
          @Part("data[city_id]") RequestBody userCityId,
          @Part("data[district_id]") RequestBody userDistrictId,
          @Part("data[village]") RequestBody userVillage,
          @Part("data[zip_code]") RequestBody userZipCode,
          @Part("data[latitude]") RequestBody userLatitude,
          @Part("data[longitude]") RequestBody userLongitude);

  /**
   * Null coordinates omit those query parameters; other values go through Double.toString.
   */
  @GET("api2/listApotekTerdekat")
  Call<JsonObject> getListApotekTerdekat(@Query("latitude") Double latitude,
                                         @Query("longitude") Double longitude);

  /**
   * The quoted name makes the first part a file named cc_photo with filename file_pendukung.jpg.
   * The other parts are text bodies supplied by the caller.
   */
  @Multipart
  @POST("dso/consultation/consultationComplaint")
  Call<JsonObject> sendConsultation(@Part("cc_photo\"; filename=\"file_pendukung.jpg\"" ) RequestBody file,
                                    @Part("cc_cp_id") RequestBody cc_cp_id,
                                    @Part("cc_weight") RequestBody cc_weight,
                                    @Part("cc_temperature") RequestBody cc_temperature,
                                    @Part("cc_diastole") RequestBody cc_diastole,
                                    @Part("cc_systole") RequestBody cc_systole,
                                    @Part("cc_complaint") RequestBody cc_complaint,
                                    @Part("cc_duration") RequestBody cc_duration,
                                    @Part("cc_drug") RequestBody cc_drug,
                                    @Part("cc_allergy") RequestBody cc_allergy,
                                    @Part("cc_medical_certificate") RequestBody cc_medical_certificate,
                                    @Part("address_id") RequestBody address_id,
                                    @Part("c_id") RequestBody c_id,
                                    @Part("user_id") RequestBody userId);

  /**
   * Resolves outside the api2 prefix.
   */
  @FormUrlEncoded
  @POST("doktersiaga/getStatus")
  Call<JsonObject> dokterSiagaGetStatus(@Field("invoice_no") String invoiceNo);

  /**
   * The consultation id is a String path segment and is percent-encoded like any path value.
   */
  @GET("dso/consultation/getConsultationById/{idKonsul}")
  Call<JsonObject> getConsultationById(@Path("idKonsul") String idKonsul);

  @GET("dso/consultationPayment/consultationPaymentByIdConsul/{idConsul}")
  Call<JsonObject> getConsultatioinPayment(@Path("idConsul") String idConsul);

  /**
   * GET that passes the consultation number and user id in the query.
   */
  @GET("dso/PrescriptionConsul/generateResep")
  Call<JsonObject> generateResep(@Query("no_consul") String noConsul,
                                 @Query("id_user") String idUser);

  /**
   * version is optional; null omits it.
   */
  @GET("dso/PrescriptionConsul/getDataByConsul")
  Call<JsonObject> getSuratRekomendasi(@Query("no_consul") String noConsul, @Query("version") String version);

  @GET("dso/RecommendationLetter/getDataByConsul")
  Call<JsonObject> getSuratRujukan(@Query("no_consul") String noConsul);

  @GET("api2/tokopediaProductCategory")
  Call<JsonObject> getDigitalProductCategory(@Query("category") String category);

  /**
   * Both query values are optional Strings.
   */
  @GET("api2/tokopediaProduct")
  Call<JsonObject> getDigitalProduct(@Query("type") String type, @Query("operator") String operator);

  @GET("api2/productType")
  Call<JsonObject> getProductType();

  /**
   * Posts the product code with the client number, each as a form field.
   */
  @FormUrlEncoded
  @POST("api2/tokopedia")
  Call<JsonObject> tokopedia(@Field("type") String type,
                             @Field("product_code") String product_code,
                             @Field("client_number") String client_number);

  /**
   * Every value is an optional String; null ones are left out of the body.
   */
  @FormUrlEncoded
  @POST("api2/gamificationChanceProperties")
  Call<JsonObject> gamificationChanceProperties(@Field("user_id") String userId,
                                               @Field("gamification_chance_key") String gamificationChanceKey,
                                               @Field("phone_imei") String phoneImei,
                                               @Field("phone_os_version_key") String phoneOsVersionKey,
                                               @Field("source") String source);

  /**
   * All three parameters are Strings, so any may be omitted with null.
   */
  @GET("api2/minimum")
  Call<JsonObject> checkMinimumRequirements(@Query("product_id") String productId,
                           @Query("product_termasuk_bingkisan") String productTermasukBingkisan,
                           @Query("id_user") String idUser);

  /**
   * Sends the waybill number with the courier name.
   */
  @FormUrlEncoded
  @POST("api2/shippingStatus")
  Call<JsonObject> shippingStatus(@Field("no_resi") String noResi,
      @Field("kurir") String kurir);

  /**
   * The caller supplies the whole second path segment, so "promo" gives api2/promo. A "/" in the
   * value is encoded as %2F and stays one segment, and a null value throws.
   */
  @GET("api2/{category}")
  Call<JsonObject> searchCategory(@Path("category") String category,
      @Query("id_user") String idUser,
      @Query("page") int page);

  /**
   * Posts only the order code; shopeepayPayment below has the same shape on another path.
   */
  @FormUrlEncoded
  @POST("api2/danaPayment")
  Call<JsonObject> danaPayment(@Field("order_code") String orderCode);

  @FormUrlEncoded
  @POST("api2/shopeepayPayment")
  Call<JsonObject> shopeepayPayment(@Field("order_code") String orderCode);

  /**
   * Pre-encoded field map, as with register.
   */
  @FormUrlEncoded
  @POST("api2/listOutletADA")
  Call<JsonObject> listOutletADA(@FieldMap(encoded = true) Map<String, Object> fields);

  @GET("api2/voucherOutletList")
  Call<JsonObject> getVoucherOutletList(@Query("kode_voucher") String kodeVoucher);

  @GET("api2/grabDeliveryStatus")
  Call<JsonObject> grabDeliveryStatus(@Query("delivery_id") String deliveryId);

  @GET("api2/raraDeliveryStatus")
  Call<JsonObject> raraDeliveryStatus(@Query("tracking_id") String trackingId);

  /**
   * This path starts with a capital letter, while dokuKartuKredit and dokuWallet use a lowercase
   * one; paths are case-sensitive and are sent exactly as written. Every amount and id is passed
   * as text.
   */
  @FormUrlEncoded
  @POST("Doku/bayarATM")
  Call<JsonObject> dokuAtm(@Field("mall_id") String mallId,
          @Field("chain_merchant") String chainMerchant,
          @Field("currency") String currency,
          @Field("amount") String amount,
          @Field("trans_id") String transId);

  /**
   * Same eight doku_* fields as dokuWallet; only the path differs.
   */
  @FormUrlEncoded
  @POST("doku/kartuKredit")
  Call<JsonObject> dokuKartuKredit(@Field("doku_mall_id") String dokuMallId,
                                   @Field("doku_chain_merchant") String dokuChainMerchant,
                                   @Field("doku_currency") String dokuCurrency,
                                   @Field("doku_amount") String dokuAmount,
                                   @Field("doku_invoice_no") String dokuInvoiceNo,
                                   @Field("doku_token") String dokuToken,
                                   @Field("doku_pairing_code") String dokuPairingCode,
                                   @Field("doku_device_id") String dokuDeviceId);

  /**
   * Identical field set to dokuKartuKredit, posted to the wallet path.
   */
  @FormUrlEncoded
  @POST("doku/dokuWallet")
  Call<JsonObject> dokuWallet(@Field("doku_mall_id") String dokuMallId,
                              @Field("doku_chain_merchant") String dokuChainMerchant,
                              @Field("doku_currency") String dokuCurrency,
                              @Field("doku_amount") String dokuAmount,
                              @Field("doku_invoice_no") String dokuInvoiceNo,
                              @Field("doku_token") String dokuToken,
                              @Field("doku_pairing_code") String dokuPairingCode,
                              @Field("doku_device_id") String dokuDeviceId);

  /**
   * The caller picks the final path segment, and the same eight fields as the card and wallet
   * calls follow.
   */
  @FormUrlEncoded
  @POST("Doku/{method}")
  Call<JsonObject> dokuKartuKreditSpecial(@Path("method") String method,
                                          @Field("doku_mall_id") String dokuMallId,
                                          @Field("doku_chain_merchant") String dokuChainMerchant,
                                          @Field("doku_currency") String dokuCurrency,
                                          @Field("doku_amount") String dokuAmount,
                                          @Field("doku_invoice_no") String dokuInvoiceNo,
                                          @Field("doku_token") String dokuToken,
                                          @Field("doku_pairing_code") String dokuPairingCode,
                                          @Field("doku_device_id") String dokuDeviceId);

  /**
   * Field names mix cases (CHALLENGE_CODE_1, mallid) and must match exactly.
   */
  @FormUrlEncoded
  @POST("Doku/MandiriClickpay")
  Call<JsonObject> dokuMandiriClickPay(@Field("chain") String chain,
                                       @Field("mallid") String mallId,
                                       @Field("invoice_no") String invoiceNo,
                                       @Field("amount") String amount,
                                       @Field("cc_number") String ccNumber,
                                       @Field("CHALLENGE_CODE_1") String challengeCode1,
                                       @Field("CHALLENGE_CODE_2") String challengeCode2,
                                       @Field("CHALLENGE_CODE_3") String challengeCode3,
                                       @Field("response_token") String responseToken,
                                       @Field("data_phone") String dataPhone,
                                       @Field("data_address") String dataAddress);

  /**
   * body and response are posted as form fields, so large JSON text is form-encoded and its size
   * grows with each escaped character.
   */
  @FormUrlEncoded
  @POST("api2/dokuLog")
  Call<JsonObject> dokuLog(@Field("order_code") String orderCode,
                           @Field("source") String source,
                           @Field("body") String body,
                           @Field("response") String response);

  /**
   * user_id is a primitive and always sent.
   */
  @FormUrlEncoded
  @POST("api2/readAllNotification")
  Call<JsonObject> readAllNotification(@Field("user_id") int userId);

  @FormUrlEncoded
  @POST("api2/readNotification")
  Call<JsonObject> readNotification(@Field("order_code") String orderCode);

  /**
   * order_code is marked encoded, as in getTransaction, so the caller supplies it already
   * percent-encoded.
   */
  @GET("api2/confirmation")
  Call<JsonObject> prepareConfirmation(@Query(value = "order_code", encoded=true) String orderCode);

  @GET("api2/listBank")
  Call<JsonObject> getListBank();

  /**
   * order_id fills the path and must not be null. The transfer details follow as optional form
   * fields.
   */
  @FormUrlEncoded
  @POST("api2/confirmation/{order_id}")
  Call<JsonObject> doConfirmation(@Path("order_id") String orderId,
          @Field("active_sender_bank_id") String activeSenderBankId,
          @Field("active_our_bank_id") String activeOurBankId,
          @Field("active_transfer_method_id") String activeTransferMethodId,
          @Field("tanggal_kirim") String tanggalTransfer,
          @Field("nama_pengirim") String namaPengirim,
          @Field("jumlah_kirim") String jumlahKirim);

  /**
   * Posts a pre-encoded map to the same path as dokterSiagaKonsulStatus, which sends only
   * invoice_no.
   */
  @FormUrlEncoded
  @POST("api2/dokterSiagaKonsulStatusCheck")
  Call<JsonObject> dokterSiagaBiayaResep(@FieldMap(encoded = true) Map<String, Object> fields);

  @FormUrlEncoded
  @POST("api2/dokterSiagaKonsulFetch")
  Call<JsonObject> dokterSiagaKonsulFetch(@Field("username") String field);

  @FormUrlEncoded
  @POST("api2/dokterSiagaKonsulStatusCheck")
  Call<JsonObject> dokterSiagaKonsulStatus(@Field("invoice_no") String field);

  /**
   * The quoted name turns the first part into a file named file with filename file_pendukung.jpg.
   * Each null RequestBody is omitted.
   */
  @Multipart
  @POST("api2/dokterSiagaKonsul")
  Call<JsonObject> dokterSiagaKonsul(@Part("file\"; filename=\"file_pendukung.jpg\" " ) RequestBody file,
                                     @Part("username") RequestBody username,
                                     @Part("troli") RequestBody troli,
                                     @Part("name") RequestBody name,
                                     @Part("age") RequestBody age,
                                     @Part("weight") RequestBody weight,
                                     @Part("patient_gender") RequestBody patient_gender,
                                     @Part("temperature") RequestBody temperature,
                                     @Part("systole") RequestBody systole,
                                     @Part("diastole") RequestBody diastole,
                                     @Part("complain") RequestBody complain,
                                     @Part("complain_duration") RequestBody complain_duration,
                                     @Part("riwayat_obat") RequestBody riwayat_obat,
                                     @Part("allergy") RequestBody allergy,
                                     @Part("pendukung_name") RequestBody pendukung_name,
                                     @Part("source") RequestBody source);

  /**
   * Form POST to the same path as the multipart dokterSiagaKonsul, carrying only cancel and
   * invoice_no, so the two requests differ in content type and fields.
   */
  @FormUrlEncoded
  @POST("api2/dokterSiagaKonsul")
  Call<JsonObject> dokterSiagaKonsulCancel(@Field("cancel") String cancel,
                                           @Field("invoice_no") String invoiceNo);

  /**
   * GET on the path that refundUser posts to, selected by order code.
   */
  @GET("api2/refundUser")
  Call<JsonObject> getRefundUserAndroid(@Query("order_code") String orderCode);


  @GET("dso/riwayatKonsultasi/getLatestConsultationActive/{idUser}")
  Call<JsonObject> lastConsulActive(@Path("idUser") String idUser);

  @GET("api2/productImages")
  Call<JsonObject> getProductImages(@Query("product_id") Integer productId);

  /**
   * Asks for several products at once, with product_ids passed as one String. getProductRating
   * uses the same path for a single product.
   */
  @GET("api2/productRating")
  Call<JsonObject> getProductRatings(@Query("product_ids") String productIds,
                                    @Query("user_id") Integer userId);

  /**
   * Every Integer may be null and is then omitted, so filter and limit are optional.
   */
  @GET("api2/productRating")
  Call<JsonObject> getProductRating(@Query("product_id") Integer productId,
                                    @Query("user_id") Integer userId,
                                    @Query("filter") Integer filter,
                                    @Query("limit") Integer limit);

  @FormUrlEncoded
  @POST("api2/likeRating")
  Call<JsonObject> likeProductRating(@Field("id") Integer id);

  /**
   * POST on the rating path; a null rate or text field is dropped from the body.
   */
  @FormUrlEncoded
  @POST("api2/productRating")
  Call<JsonObject> addProductRating(@Field("product_id") Integer productId,
                                    @Field("user_id") Integer userId,
                                    @Field("rate") Integer rate,
                                    @Field("judul") String judul,
                                    @Field("deskripsi") String deskripsi);

  @GET("api2/productBingkisanPromo")
  Call<JsonObject> getProductPromo(@Query("id_user") String idUser);

  @FormUrlEncoded
  @POST("api2/checkoutNewShipping")
  Call<JsonObject> checkoutNewShipping(@FieldMap(encoded = true) Map<String, Object> fields);

  @FormUrlEncoded
  @POST("api2/checkoutNewPayment")
  Call<JsonObject> checkoutNewPayment(@FieldMap(encoded = true) Map<String, Object> fields);

  /**
   * Shipping choices are fetched by order code. chooseNewPayment also takes the chosen
   * shipping_method, so shipping must be known before payment options are asked for.
   */
  @GET("api2/chooseNewShipping")
  Call<JsonObject> chooseNewShipping(@Query("order_code") String orderCode);

  /**
   * shipping_method is the value chosen after chooseNewShipping.
   */
  @GET("api2/chooseNewPayment")
  Call<JsonObject> chooseNewPayment(@Query("order_code") String orderCode,
                                    @Query("shipping_method") String shippingMethod);

  @GET("api2/closeOrder")
  Call<JsonObject> closeOrder(@Query("order_code") String orderCode);

  /**
   * Sends the order code with the reason text.
   */
  @FormUrlEncoded
  @POST("api2/cancelorder")
  Call<JsonObject> cancelTransaction(@Field("order_code") String orderCode,
                                     @Field("alasan") String alasan);

  @GET("dso/consultationPayment/vaBcaApiByIdConsul/{idConsul}")
  Call<JsonObject> getVaBca(@Path("idConsul") String id);

  @GET("dso/consultationPayment/getConsultationPaymentById/{idPayment}")
  Call<JsonObject> getConsultationPaymentStatus(@Path("idPayment") String idPayment);

  /**
   * page and per_page are Strings and optional, and the user id fills the path.
   */
  @GET("dso/consultationPatient/getPatientByUser/{idUser}")
  Call<JsonObject> getPatienByUser(@Path("idUser") String id,
                                   @Query("page") String page,
                                   @Query("per_page") String per_page);

  @GET("dso/consultationPatient/getPatientById/{idPasien}")
  Call<JsonObject> getPatient(@Path("idPasien") String idPasien);

  /**
   * Identifies the patient by cp_id. newPatient sends cp_user_id plus payment amounts instead.
   */
  @FormUrlEncoded
  @POST("dso/consultationPatient/updatePatient")
  Call<JsonObject> updatePatient(@Field("cp_id") String cp_id,
                                 @Field("cp_name") String name,
                                 @Field("cp_date_of_birth") String cp_date_of_birth,
                                 @Field("cp_sex") String cp_sex,
                                 @Field("cp_prefix") String cp_prefix);

  /**
   * The five cpy_* amounts are primitives and always sent, so a missing amount must be passed as
   * 0.
   */
  @FormUrlEncoded
  @POST("dso/consultationPatient/newPatient")
  Call<JsonObject> newPatient(@Field("cp_user_id") String cp_user_id,
                              @Field("cp_name") String name,
                              @Field("cp_date_of_birth") String cp_date_of_birth,
                              @Field("cp_sex") String cp_sex,
                              @Field("cp_prefix") String cp_prefix,
                              @Field("c_source") String c_source,
                              @Field("cpy_total_payment") int cpy_total_payment,
                              @Field("cpy_fee_doctor") int cpy_fee_doctor,
                              @Field("cpy_fee_alnolin") int cpy_fee_alnolin,
                              @Field("cpy_promo_doctor") int cpy_promo_doctor,
                              @Field("cpy_promo_alnolin") int cpy_promo_alnolin,
                              @Field("cpy_payment_method") String cpy_payment_method);

  /**
   * The same payment amounts as newPatient are always sent, with the existing patient id in place
   * of patient details.
   */
  @FormUrlEncoded
  @POST("dso/consultationPatient/patientConsul")
  Call<JsonObject> postConsultationPatient(@Field("user_id") String user_id,
                                           @Field("id_patient") String id_patient,
                                           @Field("source") String source,
                                           @Field("cpy_total_payment") int cpy_total_payment,
                                           @Field("cpy_fee_doctor") int cpy_fee_doctor,
                                           @Field("cpy_fee_alnolin") int cpy_fee_alnolin,
                                           @Field("cpy_promo_doctor") int cpy_promo_doctor,
                                           @Field("cpy_promo_alnolin") int cpy_promo_alnolin,
                                           @Field("cpy_payment_method") String cpy_payment_method);

  /**
   * The user id is an int here but a String in the other dso user paths; both produce the same
   * decimal segment.
   */
  @GET("dso/consultation/getConsulByIdUser/{idUser}")
  Call<JsonObject> getStatusKonsultasi(@Path("idUser") int idUser);

  @GET("dso/consultationPayment/getPayments")
  Call<JsonObject> getConsultationPayments(@Query("include_payment_method") String include_payment_method);

  @GET("dso/riwayatKonsultasi/getRiwayatByIdUser/{idUser}")
  Call<JsonObject> getRiwayatByIdUser(@Path("idUser") String id,
                                      @Query("page") String page,
                                      @Query("per_page") String per_page);

  @GET("dso/apiDso/feeDoctor")
  Call<JsonObject> getFeeDoctor();

  /**
   * cc_weight is a Double, so null omits it. cc_photo is sent as a text field, not a file part.
   * The int fields are always present.
   */
  @FormUrlEncoded
  @POST("dso/apiDso/reqConsulDso")
  Call<JsonObject> requestConsul(@Field("age") int age,
                                 @Field("cc_weight") Double cc_weight,
                                 @Field("cc_temperature") String cc_temperature,
                                 @Field("cc_diastole") String cc_diastole,
                                 @Field("cc_systole") String cc_systole,
                                 @Field("cc_complaint") String cc_complaint,
                                 @Field("cc_duration") int cc_duration,
                                 @Field("cc_drug") String cc_drug,
                                 @Field("cc_allergy") String cc_allergy,
                                 @Field("cc_photo") String cc_photo,
                                 @Field("cc_medical_certificate") int cc_medical_certificate,
                                 @Field("address_id") int address_id,
                                 @Field("c_id") int c_id,
                                 @Field("user_id") String user_id);

  /**
   * Issues a GET with the outlet and consultation codes in the query; no body is sent.
   */
  @GET("dso/apiDso/item")
  Call<JsonObject> sendProduct(@Query("kode_outlet") String kode_outlet,
                                 @Query("id_konsul") String id_konsul);

  @GET("api2/billerHistory")
  Call<JsonObject> billerHistory(@Query("user_id") int user_id,
                           @Query("page") int page);

  /**
   * A null userId omits user_id.
   */
  @GET("api2/dokterSiagaOnProcess")
  Call<JsonObject> getDoktersiagaOnProcess(@Query("user_id") Integer userId);

  /**
   * Same two fields as shippingAnteraja, posted to a different path.
   */
  @FormUrlEncoded
  @POST("api2/shippingJnT")
  Call<JsonObject> shippingJnT(@Field("waybill_no") String waybill_no, @Field("order_code") String order_code);

  @FormUrlEncoded
  @POST("api2/shippingAnteraja")
  Call<JsonObject> shippingAnteraja(@Field("waybill_no") String waybill_no, @Field("order_code") String order_code);

  @GET("api2/kado")
  Call<JsonObject> getKado();
  
  /**
   * First of three readers of api2/voucherBook, each sending a different query; a null page is
   * omitted.
   */
  @GET("api2/voucherBook")
  Call<JsonObject> getVoucherBook(@Query("user_id") String user_id,
                                  @Query("page") Integer page);

  /**
   * isPD is a primitive, so on_product_detail is always "true" or "false".
   */
  @GET("api2/voucherBook")
  Call<JsonObject> getVoucherBookOnProductDetail(@Query("on_product_detail") boolean isPD);

  /**
   * A null id sends no query at all.
   */
  @GET("api2/voucherBook")
  Call<JsonObject> getVoucherBookById(@Query("id") Integer id);

  @FormUrlEncoded
  @POST("api2/createVoucher")
  Call<JsonObject> voucherClaim(@Field("user_id") String user_id,
                                @Field("order_code") String order_code);

  /**
   * Same path as getAllMedicallData, selected by transaction id.
   */
  @FormUrlEncoded
  @POST("api2/medicallData")
  Call<JsonObject> getMedicallData(@Field("medicall_transaction_id") String medicall_transaction_id);

  /**
   * Same path, selected by maker_user_id; a null value leaves the body empty.
   */
  @FormUrlEncoded
  @POST("api2/medicallData")
  Call<JsonObject> getAllMedicallData(@Field("maker_user_id") Integer maker_user_id);

  @FormUrlEncoded
  @POST("api2/medicallCancel")
  Call<JsonObject> medicallCancel(@Field("medicall_transaction_id") String medicall_transaction_id);

  @FormUrlEncoded
  @POST("api2/medicallConfirm")
  Call<JsonObject> medicallConfirm(@Field("medicall_transaction_id") String medicall_transaction_id);

  @GET("api2/billerMenu")
  Call<JsonObject> billerMenu(@Query("user_id") String userId);

  /**
   * The checkout[...] keys are percent-encoded like the data[...] keys. The three ints are always
   * sent.
   */
  @FormUrlEncoded
  @POST("api2/billerCheckout")
  Call<JsonObject> billerCheckout(@Field("checkout[user_id]") int user_id,
                                            @Field("checkout[product_code]") String product_code,
                                            @Field("checkout[client_number]") String client_number,
                                            @Field("checkout[payment_method]") String payment_method,
                                            @Field("checkout[sales_price]") int sales_price,
                                            @Field("checkout[total_price]") int total_price);

  @GET("api2/billerDetail")
  Call<JsonObject> billerDetail(@Query("order_code") String order_code);

  @FormUrlEncoded
  @POST("environmentVariable/getValue")
  Call<JsonObject> getConfig(@Field("key") String key);

  /**
   * Passing null as version yields the same body as the one-argument overload, since null fields
   * are dropped.
   */
  @FormUrlEncoded
  @POST("environmentVariable/getValue")
  Call<JsonObject> getConfig(@Field("key") String key,
                             @Field("version") String version);

  /**
   * The user id fills the path; both passwords are form fields.
   */
  @FormUrlEncoded
  @POST("api2/password/{id}")
  Call<JsonObject> changePassword(@Path("id") int userId,
                                  @Field("old_password")  String old_password,
                                  @Field("new_password") String new_password);

  /**
   * Overload keyed by a user id in the path, unlike the three-String resetPassword below.
   */
  @FormUrlEncoded
  @POST("api2/resetpassword/{id}")
  Call<JsonObject> resetPassword(@Path("id") int userId,
                                 @Field("new_password") String new_password);

  @FormUrlEncoded
  @POST("api2/resetpassword")
  Call<JsonObject> resetPasswordIdentifier(@Field("identifier") String identifier);

  /**
   * Overload chosen by three String arguments; it posts to a different path than the int-keyed
   * resetPassword.
   */
  @FormUrlEncoded
  @POST("api2/resetPasswordFromEmail")
  Call<JsonObject> resetPassword(@Field("src") String src,
                                 @Field("new_password") String new_password,
                                 @Field("new_password_repeat") String new_password_repeat);

  /**
   * master_baru and id_apotek are primitives and always sent.
   */
  @GET("api2/dataLinkSelling")
  Call<JsonObject> getDataLinkSelling(@Query("product_ids") String product_ids,
                                      @Query("kode_outlet") String kode_outlet,
                                      @Query("master_baru") int master_baru,
                                      @Query("id_apotek") int id_apotek);

  @GET("api2/infoRedeemPoint")
  Call<JsonObject> infoRedeemPoint(@Query("user_id") String userId);

  /**
   * user_id is a primitive; verify_id and response are optional.
   */
  @FormUrlEncoded
  @POST("api2/confirmRedeemPoint")
  Call<JsonObject> confirmRedeemPoint(@Field("user_id") int userId,
                                     @Field("verify_id") String verify_id,
                                     @Field("response") String response);

  /**
   * Resolves under api rather than api2; param1 to param3 are sent under those exact names.
   */
  @FormUrlEncoded
  @POST("api/requestToken")
  Call<JsonObject> requestToken(@Field("param1") String param1,
                                @Field("param2") String param2,
                                @Field("param3") String param3);

  @FormUrlEncoded
  @POST("api2/createSubstitutionReport")
  Call<JsonObject> postSubtitutionReport(@Field("cart_detail_id") String cart_detail_id,
                                      @Field("outlet_id") String outlet_id,
                                      @Field("substitutions") String substitutions);

  /**
   * The annotation order does not matter to Retrofit. match_percentage goes as a text part, and
   * the file part carries its own headers.
   */
  @POST("validate-prescription")
  @Multipart
  Call<JsonObject> ocr(@Part("match_percentage") RequestBody match_percentage,
                       @Part MultipartBody.Part file);

  /**
   * Posts to the same api2/user/{id} path as profilUpdate, with data[username] and data[password].
   */
  @FormUrlEncoded
  @POST("api2/user/{id}")
  Call<JsonObject> createAccount(@Path("id") int id,
                                 @Field("data[username]") String mobPhone,
                                 @Field("data[password]") String password);

  /**
   * is_request_oos_product is a primitive and always sent; the other fields are optional text.
   */
  @FormUrlEncoded
  @POST("api2/requestObatLangka")
  Call<JsonObject> requestObatLangka(@Field("nama") String nama,
                               @Field("no_hp") String no_hp,
                               @Field("detail_alamat") String detail_alamat,
                               @Field("nama_obat") String nama_obat,
                               @Field("qty") String qty,
                               @Field("keterangan") String keterangan,
                               @Field("source") String source,
                               @Field("app_version") String app_version,
                               @Field("search_keyword") String search_keyword,
                               @Field("is_request_oos_product") int is_request_oos_product);

  /**
   * A null revoke is omitted; true/false are sent as text.
   */
  @FormUrlEncoded
  @POST("api2/verifyotpv2")
  Call<JsonObject> verifyCodeMember(@Field("code") String code, @Field("revoke") Boolean revoke);

  /**
   * All four ids are primitives and always present in the query.
   */
  @GET("api2/listProductHighlight")
  Call<JsonObject> listProductHighlight(@Query("id_highlight") int idHighlight,
                                        @Query("highlight_type") int highlightType,
                                        @Query("master_baru") int masterBaru,
                                        @Query("id_apotek") int idApotek);

  /**
   * The query keys here are camelCase (masterBaru, outletCode) and differ from the snake_case keys
   * elsewhere. The primitive pilih_apotek is always sent.
   */
  @GET("api2/listProductPromo")
  Call<JsonObject> listProductPromo(@Query("page") int page,
                                    @Query("pilih_apotek") boolean pilihApotek,
                                    @Query("masterBaru") int masterBaru,
                                    @Query("outletCode") int oultetCode);

  /**
   * Same path with only page, for requests made without the store parameters.
   */
  @GET("api2/listProductPromo")
  Call<JsonObject> listProductPromoNonPilihApotek(@Query("page") int page);

  /**
   * Like getProdukApotekPilihanPartial, but adds page.
   */
  @GET("api2/showProdukApotekPilihan")
  Call<JsonObject> getProdukApotekPilihan(@Query("masterBaru") int masterBaru,
                                          @Query("outletCode") String outletCode,
                                          @Query("userId") int userId,
                                          @Query("page") int page);

  @GET("api2/produkApotekPilihanPartial")
  Call<JsonObject> getProdukApotekPilihanPartial(@Query("masterBaru") int masterBaru,
                                          @Query("outletCode") String outletCode,
                                          @Query("userId") int userId);

  @FormUrlEncoded
  @POST("api2/sendSmartTrigger")
  Call<JsonObject> sendSmartTrigger(@Field("order_code") String order_code);

  @FormUrlEncoded
  @POST("api2/trackProductView")
  Call<JsonObject> trackProductView(@Field("user_id") String user_id,
                                    @Field("product_id") String product_id);

  /**
   * list_id carries the ids as one String; page and limit are always sent.
   */
  @GET("api2/listProductLastSeen")
  Call<JsonObject> listProductLastSeen(@Query("list_id") String list_id,
                                       @Query("page") int page,
                                       @Query("limit") int limit);

  /**
   * The email travels in the query string and is percent-encoded by Retrofit.
   */
  @GET("api2/googleLogin")
  Call<JsonObject> loginGoogle(@Query("email") String email);

  @GET("api2/dailypoint")
  Call<JsonObject> getDailyPoint(@Query("user_id") String userId);

  /**
   * The form key is long, but the parameter is named lon because long is a Java keyword. Null
   * coordinates are omitted.
   */
  @FormUrlEncoded
  @POST("api2/mapaddress")
  Call<JsonObject> mapAddress(@Field("google_address") String googleAddress,
                              @Field("lat") Double lat,
                              @Field("long") Double lon);

  /**
   * Parameterless GET.
   */
  @GET("api2/getHighlights3")
  Call<JsonObject> getHighlights3();

}
