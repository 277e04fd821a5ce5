/*
 * Declares the app's HTTP API as a Retrofit service interface, in which each method binds one
 * relative endpoint path, an HTTP verb and a way of encoding its arguments, and Retrofit builds
 * the implementation at run time. Calls return RxJava Observables, all but checkToken wrapping a
 * Bean of the declared payload type, and no request goes out until a caller subscribes. Several
 * paths are declared more than once, with different payload types, argument sets or verbs. For
 * those, the caller must pick the method whose declared type matches the reply the server gives
 * for the arguments sent. The interface keeps no state of its own; the base URL and the conversion
 * of bodies come from the Retrofit instance that creates it.
 */
package com.belretro.pjl.repository;

import com.tencent.qcloud.tim.uikit.modules.message.ImSysUser;
import com.belretro.pjl.bean.About;
import com.belretro.pjl.bean.Acticle;
import com.belretro.pjl.bean.AddrInfo;
import com.belretro.pjl.bean.Address;
import com.belretro.pjl.bean.Alipay;
import com.belretro.pjl.bean.AlipayPayVipStyleOrder;
import com.belretro.pjl.bean.AllPurchase;
import com.belretro.pjl.bean.AreaBean;
import com.belretro.pjl.bean.AroundList;
import com.belretro.pjl.bean.AroundShopInfo;
import com.belretro.pjl.bean.ArtNotice;
import com.belretro.pjl.bean.B2cShopEngine;
import com.belretro.pjl.bean.B2cShopModelCc;
import com.belretro.pjl.bean.B2cSuper;
import com.belretro.pjl.bean.B2cSuperByAny;
import com.belretro.pjl.bean.Band;
import com.belretro.pjl.bean.BandModel1;
import com.belretro.pjl.bean.BandModel1Add;
import com.belretro.pjl.bean.BandModel2;
import com.belretro.pjl.bean.BandModel3;
import com.belretro.pjl.bean.BaseOptions;
import com.belretro.pjl.bean.Bean;
import com.belretro.pjl.bean.BindWx;
import com.belretro.pjl.bean.BrandList;
import com.belretro.pjl.bean.BrandModel;
import com.belretro.pjl.bean.BrandOrder;
import com.belretro.pjl.bean.BrandSuper;
import com.belretro.pjl.bean.BrandSuperInfo;
import com.belretro.pjl.bean.BrandType;
import com.belretro.pjl.bean.BuidOrderInfo;
import com.belretro.pjl.bean.CancelAccount;
import com.belretro.pjl.bean.CarBrand;
import com.belretro.pjl.bean.CarDetail;
import com.belretro.pjl.bean.CarNumber;
import com.belretro.pjl.bean.CarQuality;
import com.belretro.pjl.bean.CarRelatation;
import com.belretro.pjl.bean.CarTech;
import com.belretro.pjl.bean.CarTechNext;
import com.belretro.pjl.bean.CarType;
import com.belretro.pjl.bean.CarVehicle;
import com.belretro.pjl.bean.CarYear;
import com.belretro.pjl.bean.CartInfo;
import com.belretro.pjl.bean.CartList;
import com.belretro.pjl.bean.ChangePwd;
import com.belretro.pjl.bean.ChargeCenterBean;
import com.belretro.pjl.bean.ChargeTypeAli;
import com.belretro.pjl.bean.ChargeTypeWX;
import com.belretro.pjl.bean.CheckChongZhi;
import com.belretro.pjl.bean.CheckMyFacColl;
import com.belretro.pjl.bean.CheckShopService;
import com.belretro.pjl.bean.CheckVipStyleOrder;
import com.belretro.pjl.bean.Checkcode;
import com.belretro.pjl.bean.CitySourceBean;
import com.belretro.pjl.bean.CodeTxt;
import com.belretro.pjl.bean.ComfirmOrder;
import com.belretro.pjl.bean.CurrentIncome;
import com.belretro.pjl.bean.CustomProject;
import com.belretro.pjl.bean.CustomProjectList;
import com.belretro.pjl.bean.DailiList;
import com.belretro.pjl.bean.DialogCarPart;
import com.belretro.pjl.bean.EnCode;
import com.belretro.pjl.bean.EngineHistoryBean;
import com.belretro.pjl.bean.EpcBottomMenu;
import com.belretro.pjl.bean.EpcCarSpecial;
import com.belretro.pjl.bean.EpcDetail;
import com.belretro.pjl.bean.EpcHead;
import com.belretro.pjl.bean.EpcModelAny;
import com.belretro.pjl.bean.EpcPartSearch;
import com.belretro.pjl.bean.EtkYpPart;
import com.belretro.pjl.bean.Evaluate;
import com.belretro.pjl.bean.ExpressCompany;
import com.belretro.pjl.bean.FacArticle;
import com.belretro.pjl.bean.FacBrand;
import com.belretro.pjl.bean.FacEngine;
import com.belretro.pjl.bean.FacEnginePart;
import com.belretro.pjl.bean.FacInfo;
import com.belretro.pjl.bean.FacShopItem;
import com.belretro.pjl.bean.FacShopModel1;
import com.belretro.pjl.bean.FacShopModel2;
import com.belretro.pjl.bean.FacShopModel3;
import com.belretro.pjl.bean.FilterWord;
import com.belretro.pjl.bean.GpsInfo;
import com.belretro.pjl.bean.GrowthMsg;
import com.belretro.pjl.bean.GrowthTotal;
import com.belretro.pjl.bean.Hfac;
import com.belretro.pjl.bean.IMToken;
import com.belretro.pjl.bean.ImActUser;
import com.belretro.pjl.bean.ImInfo;
import com.belretro.pjl.bean.InitPurchase;
import com.belretro.pjl.bean.ItemDes;
import com.belretro.pjl.bean.ItemEngine;
import com.belretro.pjl.bean.JiucuoBean;
import com.belretro.pjl.bean.JoinShop;
import com.belretro.pjl.bean.MainImageBean;
import com.belretro.pjl.bean.MainPart;
import com.belretro.pjl.bean.MemberRule;
import com.belretro.pjl.bean.MineUser;
import com.belretro.pjl.bean.ModInfo;
import com.belretro.pjl.bean.ModelCyjSpart;
import com.belretro.pjl.bean.ModelDes;
import com.belretro.pjl.bean.ModelSearch;
import com.belretro.pjl.bean.MoneyAccount;
import com.belretro.pjl.bean.MoneyDetail;
import com.belretro.pjl.bean.Msg;
import com.belretro.pjl.bean.MyCollB2cSuper;
import com.belretro.pjl.bean.MyOrder;
import com.belretro.pjl.bean.News;
import com.belretro.pjl.bean.NewsDetail;
import com.belretro.pjl.bean.NewsZcom;
import com.belretro.pjl.bean.NumberSearch;
import com.belretro.pjl.bean.OeNumberChange;
import com.belretro.pjl.bean.OePart;
import com.belretro.pjl.bean.Offer;
import com.belretro.pjl.bean.OfferDetail;
import com.belretro.pjl.bean.OfferInfo;
import com.belretro.pjl.bean.OfferList;
import com.belretro.pjl.bean.OfferPriceList;
import com.belretro.pjl.bean.OfferSearchHistory;
import com.belretro.pjl.bean.OfferState;
import com.belretro.pjl.bean.OrderCount;
import com.belretro.pjl.bean.OrderDetail;
import com.belretro.pjl.bean.PartSearch;
import com.belretro.pjl.bean.PasswordToken;
import com.belretro.pjl.bean.PayList;
import com.belretro.pjl.bean.PayOrder;
import com.belretro.pjl.bean.PayOrderDetail;
import com.belretro.pjl.bean.PhoneMsg;
import com.belretro.pjl.bean.PhotoUpload;
import com.belretro.pjl.bean.PjlNads;
import com.belretro.pjl.bean.PjlShop;
import com.belretro.pjl.bean.PriceTable;
import com.belretro.pjl.bean.ProFreight;
import com.belretro.pjl.bean.Protocal;
import com.belretro.pjl.bean.PurchaseCall;
import com.belretro.pjl.bean.PurchaseInfo;
import com.belretro.pjl.bean.PurchaseMyOffer;
import com.belretro.pjl.bean.ReMaiInfo;
import com.belretro.pjl.bean.RedCount;
import com.belretro.pjl.bean.RefuseDetail;
import com.belretro.pjl.bean.RefuseHistory;
import com.belretro.pjl.bean.RefuseMoney;
import com.belretro.pjl.bean.RegisterRepairInfo;
import com.belretro.pjl.bean.RemainTotal;
import com.belretro.pjl.bean.RenMainziliaoCof;
import com.belretro.pjl.bean.RepairInfo;
import com.belretro.pjl.bean.RepairList;
import com.belretro.pjl.bean.RepairServices;
import com.belretro.pjl.bean.RestPoint;
import com.belretro.pjl.bean.SaveOrderRes;
import com.belretro.pjl.bean.SearchEtkItem;
import com.belretro.pjl.bean.SendDetail;
import com.belretro.pjl.bean.SendSmsResult;
import com.belretro.pjl.bean.Service;
import com.belretro.pjl.bean.Share;
import com.belretro.pjl.bean.ShareInfo;
import com.belretro.pjl.bean.ShareMoney;
import com.belretro.pjl.bean.ShareOrder;
import com.belretro.pjl.bean.ShareTime;
import com.belretro.pjl.bean.ShareWithdrawals;
import com.belretro.pjl.bean.ShopCartList;
import com.belretro.pjl.bean.ShopInfo;
import com.belretro.pjl.bean.ShopMainAddr;
import com.belretro.pjl.bean.ShopOffer;
import com.belretro.pjl.bean.ShopProTotal;
import com.belretro.pjl.bean.ShopRegister;
import com.belretro.pjl.bean.ShopSearchInfo;
import com.belretro.pjl.bean.ShopSearchListTotal;
import com.belretro.pjl.bean.ShopService;
import com.belretro.pjl.bean.ShopTjList;
import com.belretro.pjl.bean.ShopTodayTj;
import com.belretro.pjl.bean.ShopVipStatus;
import com.belretro.pjl.bean.ShowIndexDetail;
import com.belretro.pjl.bean.ShowIndexList;
import com.belretro.pjl.bean.Statistics;
import com.belretro.pjl.bean.SuperBrand;
import com.belretro.pjl.bean.SuperContact;
import com.belretro.pjl.bean.SuperEngine;
import com.belretro.pjl.bean.SuperHistory;
import com.belretro.pjl.bean.SuperHotPart;
import com.belretro.pjl.bean.SuperItem;
import com.belretro.pjl.bean.SuperList;
import com.belretro.pjl.bean.SuperModels;
import com.belretro.pjl.bean.SuperParams;
import com.belretro.pjl.bean.SuperPart;
import com.belretro.pjl.bean.SuperParts;
import com.belretro.pjl.bean.TaskProgress;
import com.belretro.pjl.bean.TcdFacMod3Item;
import com.belretro.pjl.bean.TousuInfo;
import com.belretro.pjl.bean.TousuList;
import com.belretro.pjl.bean.Unitag;
import com.belretro.pjl.bean.Upgrade;
import com.belretro.pjl.bean.UserBase;
import com.belretro.pjl.bean.UserData;
import com.belretro.pjl.bean.UserInfoById;
import com.belretro.pjl.bean.UserLoginStatus;
import com.belretro.pjl.bean.UserMoney;
import com.belretro.pjl.bean.UserState;
import com.belretro.pjl.bean.UserToken;
import com.belretro.pjl.bean.Vehicle;
import com.belretro.pjl.bean.VinDate;
import com.belretro.pjl.bean.VinError;
import com.belretro.pjl.bean.VinSearch;
import com.belretro.pjl.bean.VinShopMore;
import com.belretro.pjl.bean.VipStylePrice;
import com.belretro.pjl.bean.WXPay;
import com.belretro.pjl.bean.WeixinId;
import com.belretro.pjl.bean.WithdrawRate;
import com.belretro.pjl.bean.WithdrawRecord;
import com.belretro.pjl.bean.WordOrderInfo;
import com.belretro.pjl.bean.WordOrderList;
import com.belretro.pjl.bean.WxID;
import com.belretro.pjl.bean.WxPayVipStyleOrder;
import com.belretro.pjl.bean.WxUserInfo;
import com.belretro.pjl.bean.YpModels;
import com.belretro.pjl.bean.ZsInfo;
import com.belretro.pjl.bean.nads;
import com.belretro.pjl.dao.ConfigDaos;
import com.belretro.pjl.dao.UserDaos;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Every path here lacks a leading slash, so it is resolved against the base URL's path. Retrofit
 * requires that base URL to end in a slash, so a prefix such as data/, shop/ or super/ is appended
 * to it rather than replacing its last segment. Each method's annotations are checked the first
 * time it is invoked, unless the Retrofit instance validates them eagerly, so a malformed
 * declaration fails at that call rather than at startup.
 */
public interface IService {
    /**
     * Form-encoded POST: each map entry becomes one name=value pair in the request body,
     * percent-encoded by Retrofit, so a value containing "&" is sent as "%26". A null map, a null
     * key or a null value makes Retrofit throw while building the request. login, userLogin and
     * login1 all post to this same path and differ only in the declared payload type and the extra
     * token.
     */
    @FormUrlEncoded
    @POST("data/userLogin")
    Observable<Bean<UserDaos>> login(@FieldMap Map<String,String> params);
    /**
     * Same endpoint and form encoding as login, but the payload is declared as String, so the
     * reply can only be read here if its payload converts to a string rather than to the UserDaos
     * object that login expects.
     */
    @FormUrlEncoded
    @POST("data/userLogin")
    Observable<Bean<String>> userLogin(@FieldMap Map<String,String> params);
    /**
     * POST with no parameters. Retrofit still sends a request body, an empty one. The userCheck
     * overload that takes a map hits the same path with GET and query parameters, so the two
     * overloads differ in HTTP verb as well as in arguments and payload type.
     */
    @POST("data/userCheck")
    Observable<Bean<ShareTime>> userCheck();
    /**
     * Mixes a form body with a token in the URL query string. When the token is null, Retrofit
     * leaves the query parameter out instead of sending it empty, so the request looks like a
     * plain login call.
     */
    @FormUrlEncoded
    @POST("data/userLogin")
    Observable<Bean<UserDaos>> login1(@FieldMap Map<String, String> params, @Query("token") String token);
    @GET("data/getConfig")
    Observable<Bean<ConfigDaos>> getConfig();
    @GET("data/userStatus")
    Observable<Bean<UserState>> userStatus();
    @GET("data/userData")
    Observable<Bean<UserData>> userData();
    /**
     * Query-map GET: each entry is appended to the URL as a query parameter in the map's iteration
     * order. An empty map adds nothing. As with field maps, a null map, key or value throws while
     * the request is built.
     */
    @GET("data/getIntegralList")
    Observable<Bean<RestPoint>> getIntegralList(@QueryMap Map<String, String> params);
    /**
     * vinHistory and cleanVinHistory send the same single act parameter to the same path. Only the
     * act value the caller passes and the payload type, a list here and a string there, tell
     * listing apart from clearing.
     */
    @GET("data/vinHistory")
    Observable<Bean<List<String>>> vinHistory(@Query("act") String act);
    @GET("data/partSearch")
    Observable<Bean<List<PartSearch>>> partSearch(@QueryMap Map<String, Object> params);
    /**
     * numberHistory, clearHistory, numberHistory2 and clearHistory2 all share this path. The first
     * pair sends its extra flag as "from" and the second pair as "isfrom", so the server receives
     * differently named parameters depending on which pair is called.
     */
    @GET("data/numberHistory")
    Observable<Bean<List<String>>> numberHistory(@Query("act") String act);
    @GET("data/vinHistory")
    Observable<Bean<String>> cleanVinHistory(@Query("act") String act);
    /**
     * The int is a primitive, so it is always sent, as decimal text; from=2 goes out as "from=2".
     * Only a null act can be dropped from the URL.
     */
    @GET("data/numberHistory")
    Observable<Bean<String>> clearHistory(@Query("act") String act, @Query("from") int from);
    @GET("model/getHotBrand")
    Observable<Bean<List<Band>>> getHotBrand(@QueryMap Map<String,Object> params);
    @GET("model/getBrandByVin")
    Observable<Bean<Band>> getBrandByVin(@QueryMap Map<String, Object> params);
    /**
     * This map is typed String to String, whereas many others here use Object values. Object
     * values are turned into text by Retrofit's string conversion, which by default is toString(),
     * so an Integer 10 is sent as "10".
     */
    @GET("data/itemModel")
    Observable<Bean<CarNumber>> getItemModel(@QueryMap Map<String, String> params);
    @GET("data/numberHistory")
    Observable<Bean<List<String>>> numberHistory2(@Query("act") String act, @Query("isfrom") int isfrom);
    @GET("data/numberHistory")
    Observable<Bean<String>> clearHistory2(@Query("act") String act, @Query("isfrom") int isfrom);
    @GET("data/itemNumber")
    Observable<Bean<List<OeNumberChange>>> getItemNumber(@QueryMap Map<String, Object> params);
    /**
     * The payload is a keyed object rather than a list. Each member value is read as an
     * EpcPartSearch under its string key, so the reply must have that shape for these parameters.
     */
    @GET("data/epcOemSearch")
    Observable<Bean<Map<String, EpcPartSearch>>> epcOemSearch(@QueryMap Map<String, String> params);
    @GET("data/numberFix")
    Observable<Bean<String>> numberFix(@QueryMap Map<String, String> params);
    /**
     * models, models1, models1Add, models2 and models3 all query this one path with the same kind
     * of map. Only the declared payload type differs, so the parameters a caller sends must
     * produce a reply in the shape of the variant it calls, or reading the reply fails.
     */
    @GET("data/models")
    Observable<Bean<List<Band>>> models(@QueryMap Map<String, Object> params);
    @GET("data/modelSearch")
    Observable<Bean<List<ModelSearch>>> modelSearch(@QueryMap Map<String, Object> params);
    @GET("data/models")
    Observable<Bean<BandModel1>> models1(@QueryMap Map<String, Object> params);
    @GET("data/models")
    Observable<Bean<BandModel1Add>> models1Add(@QueryMap Map<String, Object> params);
    @GET("data/models")
    Observable<Bean<BandModel2>> models2(@QueryMap Map<String, Object> params);
    @GET("data/models")
    Observable<Bean<BandModel3>> models3(@QueryMap Map<String, Object> params);
    /**
     * modelDes, modelDes2 and modelDesShop share this path and argument style. They read the
     * payload as ModelDes, VinSearch or VinShopMore respectively.
     */
    @GET("data/modelDes")
    Observable<Bean<ModelDes>> modelDes(@QueryMap Map<String,Object> params);
    @GET("data/modelDes")
    Observable<Bean<VinSearch>> modelDes2(@QueryMap Map<String,Object> params);
    @GET("data/modelDes")
    Observable<Bean<VinShopMore>> modelDesShop(@QueryMap Map<String,Object> params);
    @GET("data/modelBrand")
    Observable<Bean<Band>> modelBrand(@Query("brandId") String brandId);
    /**
     * itemModelTree and its Type, Vehicle, Year and Detail variants hit the same path. Each reads
     * a list of a different element type, so the query sent must match the level of the tree being
     * loaded.
     */
    @GET("data/itemModelTree")
    Observable<Bean<List<CarBrand>>> itemModelTree(@QueryMap Map<String,String> params);
    @GET("data/itemModelTree")
    Observable<Bean<List<CarType>>> itemModelTreeType(@QueryMap Map<String,String> params);
    @GET("data/itemModelTree")
    Observable<Bean<List<CarVehicle>>> itemModelTreeVehicle(@QueryMap Map<String,String> params);
    @GET("data/itemModelTree")
    Observable<Bean<List<CarYear>>> itemModelTreeYear(@QueryMap Map<String,String> params);
    @GET("data/itemModelTree")
    Observable<Bean<List<CarDetail>>> itemModelTreeDetail(@QueryMap Map<String,String> params);
    @GET("data/itemDes")
    Observable<Bean<ItemDes>> itemDes(@QueryMap Map<String,Object> params);
    @GET("data/itemEngine")
    Observable<Bean<List<ItemEngine>>> itemEngine(@QueryMap Map<String,Object> params);
    @GET("data/epcOthItems")
    Observable<Bean<List<EpcCarSpecial>>> epcOthItems(@QueryMap Map<String,String> params);
    @GET("etk/etkYpPart")
    Observable<Bean<List<EtkYpPart>>> etkYpPart(@QueryMap Map<String,Object> params);
    @GET("data/itemYpModelDes")
    Observable<Bean<YpModels>> itemYpModelDes(@QueryMap Map<String,String> params);
    @GET("data/checkShowItem")
    Observable<Bean<EpcBottomMenu>> checkShowItem(@QueryMap Map<String,Object> params);
    /**
     * epcModelPart reads a list of CarTech, while epcModelPart2 reads the same path's payload as a
     * map from string keys to CarTechNext. Which one applies depends on the parameters the caller
     * sends.
     */
    @GET("data/epcModelPart")
    Observable<Bean<List<CarTech>>> epcModelPart(@QueryMap Map<String,Object> params);
    @GET("data/epcModelPart")
    Observable<Bean<Map<String, CarTechNext>>> epcModelPart2(@QueryMap Map<String,Object> params);
    @GET("data/epcModelPartItem")
    Observable<Bean<CarRelatation>> epcModelPartItem(@QueryMap Map<String,Object> params);
    @GET("base/formatAddrInfo")
    Observable<Bean<AddrInfo>> formatAddrInfo(@QueryMap Map<String,Object> params);
    @GET("data/getExpressCompany")
    Observable<Bean<List<ExpressCompany>>> getExpressCompany();
    @GET("data/epcItem")
    Observable<Bean<EpcDetail>> epcItem(@QueryMap Map<String,Object> params);
    @GET("data/getCodeTxt")
    Observable<Bean<List<CodeTxt>>> getCodeTxt(@QueryMap Map<String,Object> params);
    @GET("data/getQuality")
    Observable<Bean<List<CarQuality>>> getQuality();
    /**
     * Four methods post to data/getOrderInfo. This one and getOrderDetailInfoShop send fixed named
     * fields, while getOrderDetailInfo and the getOrderInfo overload taking a map send arbitrary
     * fields. Java picks between the two getOrderInfo overloads by argument type, so a String
     * argument yields a PayOrder payload and a Map yields a ComfirmOrder.
     */
    @FormUrlEncoded
    @POST("data/getOrderInfo")
    Observable<Bean<PayOrder>> getOrderInfo(@Field("orderid") String orderid);
    /**
     * Two named form fields. If either argument is null, Retrofit omits that field from the body
     * rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("data/getOrderInfo")
    Observable<Bean<PayOrderDetail>> getOrderDetailInfoShop(@Field("orderid") String orderid, @Field("order") String order);
    @FormUrlEncoded
    @POST("data/getOrderInfo")
    Observable<Bean<PayOrderDetail>> getOrderDetailInfo(@FieldMap Map<String,Object> params);
    /**
     * The payload nests a list inside a map, so each string key maps to a list of NumberSearch
     * entries. A key whose list is empty is still present as a key.
     */
    @GET("data/numberSearch")
    Observable<Bean<Map<String, List<NumberSearch>>>> numberSearch(@QueryMap Map<String,Object> params);
    @GET("data/getMpart")
    Observable<Bean<String>> getMpart(@QueryMap Map<String,String> params);
    @GET("data/orderCount")
    Observable<Bean<OrderCount>> orderCount();
    @GET("data/orderCountForSaler")
    Observable<Bean<OrderCount>> orderCountForSaler();
    /**
     * Payload declared as Object is read without a target class, so the caller gets an untyped
     * value and no typed fields. The refund and service-apply calls below follow the same pattern.
     */
    @FormUrlEncoded
    @POST("data/agreOnlyMoneyRefund")
    Observable<Bean<Object>> agreOnlyMoneyRefund(@FieldMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("data/agreBuyerRefund")
    Observable<Bean<Object>> agreBuyerRefund(@FieldMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("data/editRefund")
    Observable<Bean<Object>> editRefund(@FieldMap Map<String,Object> params);
    /**
     * Query map with Object values; a list of strings comes back in the reply's order.
     */
    @GET("data/getRefundReason")
    Observable<Bean<List<String>>> getRefundReason(@QueryMap Map<String,Object> params);
    /**
     * addOrder and cartAdd both post form maps and read the payload as a String, which callers
     * receive untyped beyond that.
     */
    @FormUrlEncoded
    @POST("data/addOrder")
    Observable<Bean<String>> addOrder(@FieldMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("data/cartAdd")
    Observable<Bean<String>> cartAdd(@FieldMap Map<String,Object> params);
    @GET("data/comfiredUserOrder")
    Observable<Bean<Object>> comfiredUserOrder(@QueryMap Map<String,Object> params);
    @GET("data/cancelUserOrder")
    Observable<Bean<Object>> cancelUserOrder(@QueryMap Map<String,Object> params);
    /**
     * getShopRepArr and getRepArr share the RefuseDetail payload type but use separate paths, so
     * the two share a response shape while reaching different endpoints.
     */
    @GET("data/getShopRepArr")
    Observable<Bean<RefuseDetail>> getShopRepArr(@QueryMap Map<String,Object> params);
    @GET("data/getRepArr")
    Observable<Bean<RefuseDetail>> getRepArr(@QueryMap Map<String,Object> params);
    @GET("data/getLogisDetail")
    Observable<Bean<SendDetail>> getLogisDetail(@QueryMap Map<String,Object> params);
    @GET("data/getOrderInfoList")
    Observable<Bean<List<MyOrder>>> getOrderInfoList(@QueryMap Map<String,Object> params);
    /**
     * getSellerRefundHistory and getRefundHistory return the same list type from separate paths.
     */
    @GET("data/getSellerRefundHistory")
    Observable<Bean<List<RefuseHistory>>> getSellerRefundHistory(@QueryMap Map<String,Object> params);
    @GET("data/getRefundHistory")
    Observable<Bean<List<RefuseHistory>>> getRefundHistory(@QueryMap Map<String,Object> params);
    @GET("data/getRefundOrder")
    Observable<Bean<String>> getRefundOrder(@QueryMap Map<String,String> params);
    /**
     * This and the next three refund-flow posts each send a form map and ignore any typed payload.
     * Success or failure can only be read from the Bean wrapper, not from a payload class.
     */
    @FormUrlEncoded
    @POST("data/cancleServiceApply")
    Observable<Bean<Object>> cancleServiceApply(@FieldMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("data/confirmCompleteChange")
    Observable<Bean<Object>> confirmCompleteChange(@FieldMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("data/subRejectBuyerApply")
    Observable<Bean<Object>> subRejectBuyerApply(@FieldMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("data/submitReturnBackForm")
    Observable<Bean<Object>> submitReturnBackForm(@FieldMap Map<String,Object> params);
    /**
     * Withdrawal rate and withdrawal records are fetched separately; the actual withdrawal is the
     * form POST withdraw.
     */
    @GET("data/getWithdrawRate")
    Observable<Bean<WithdrawRate>> getWithdrawRate(@QueryMap Map<String,Object> params);
    @GET("data/getWithdrawRecord")
    Observable<Bean<List<WithdrawRecord>>> getWithdrawRecord(@QueryMap Map<String,Object> params);
    @GET("data/getAllPurchase")
    Observable<Bean<List<AllPurchase>>> getAllPurchase(@QueryMap Map<String,Object> params);
    @GET("data/ajaxGetPurchase")
    Observable<Bean<List<Offer>>> ajaxGetPurchase(@QueryMap Map<String,Object> params);
    @GET("data/closePurchaseOffer")
    Observable<Bean<Object>> closePurchaseOffer(@QueryMap Map<String,Object> params);
    /**
     * The purchase-by-id lookups that follow each take a single purId query value. A null purId is
     * dropped, so the request reaches the server with no id at all.
     */
    @GET("data/getPurchaseById")
    Observable<Bean<OrderDetail>> getPurchaseById(@Query("purId") String purId);
    @GET("data/ajaxGetPurchaseOffer")
    Observable<Bean<Offer>> ajaxGetPurchaseOffer(@Query("purId") String purId);
    @GET("data/getOfferPriceById")
    Observable<Bean<OfferList>> getOfferPriceById(@Query("purId") String purId);
    /**
     * Unlike the GET lookups around it, this sends its map as a form body, and a list of
     * OfferPriceList comes back.
     */
    @FormUrlEncoded
    @POST("data/getOfferPriceByPur")
    Observable<Bean<List<OfferPriceList>>> getOfferPriceByPur(@FieldMap Map<String,String> params);
    @GET("data/getOfferInfoById")
    Observable<Bean<OfferInfo>> getOfferInfoById(@Query("poId") String poId);
    /**
     * Two named query values; either one may be dropped individually when it is null.
     */
    @GET("data/ajaxGetPurchaseOfferinfo")
    Observable<Bean<OfferDetail>> ajaxGetPurchaseOfferinfo(@Query("purId") String purId, @Query("offid") String offid);
    @GET("data/ajaxStopPurchase")
    Observable<Bean<Object>> ajaxStopPurchase(@Query("purId") String purId);
    @GET("data/getOfferById")
    Observable<Bean<OfferState>> getOfferById(@Query("purId") String purId);
    @GET("data/getOfferList")
    Observable<Bean<String>> getOfferList(@QueryMap Map<String,Object> params);
    @GET("data/getOthSiteLits")
    Observable<Bean<List<MainImageBean >>> getOthSiteLits(@QueryMap Map<String,Object> params);
    /**
     * Payload is a map from string keys to ShopOffer rather than a list, so the order of offers
     * depends on the map implementation the converter produces.
     */
    @GET("data/ajaxGetPurchaseOfferList")
    Observable<Bean<Map<String, ShopOffer>>> ajaxGetPurchaseOfferList(@QueryMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("data/ajaxSavePurchase")
    Observable<Bean<String>> ajaxSavePurchase(@FieldMap Map<String,Object> params);
    /**
     * ajaxInitPurchase and ajaxSavePurchase both post form maps. The first reads an InitPurchase
     * object and the second a String payload.
     */
    @FormUrlEncoded
    @POST("data/ajaxInitPurchase")
    Observable<Bean<InitPurchase>> ajaxInitPurchase(@FieldMap Map<String,Object> params);
    /**
     * The whole array goes out as one form field named purArr, so the caller must pack it into a
     * single string. The packing format is not fixed by this declaration.
     */
    @FormUrlEncoded
    @POST("data/getOffCountByPurId")
    Observable<Bean<List<String>>> getOffCountByPurId(@Field("purArr") String purArr);
    @FormUrlEncoded
    @POST("data/addPurchaseOffer")
    Observable<Bean<String>> addPurchaseOffer(@FieldMap Map<String,Object> params);
    /**
     * A form map with String values; an EnCode payload comes back.
     */
    @FormUrlEncoded
    @POST("data/encode")
    Observable<Bean<EnCode>> encode(@FieldMap Map<String,String> params);
    /**
     * decodeVin and decodeVinByAnyInfo both read their payload untyped, so any structure in the
     * reply must be taken apart by the caller.
     */
    @GET("data/decodeVin")
    Observable<Bean<Object>> decodeVin(@QueryMap Map<String,Object> params);
    @GET("data/decodeVinByAnyInfo")
    Observable<Bean<Object>> decodeVinByAnyInfo(@QueryMap Map<String,Object> params);
    @GET("data/decodeCart")
    Observable<Bean<List<VinSearch>>> decodeCart(@QueryMap Map<String,Object> params);
    /**
     * The vin is placed in the query string and percent-encoded by Retrofit. A null vin is
     * omitted.
     */
    @GET("data/autoJiucuo")
    Observable<Bean<JiucuoBean>> autoJiucuo(@Query("vin") String vin);
    /**
     * Form post carrying an arbitrary map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("data/addErrorVin")
    Observable<Bean<Object>> addErrorVin(@FieldMap Map<String,Object> params);
    @GET("data/getVinDate")
    Observable<Bean<VinDate>> getVinDate(@QueryMap Map<String,Object> params);
    @GET("data/nads")
    Observable<Bean<List<nads>>> nads(@QueryMap Map<String,Object> params);
    /**
     * vinOcr is a GET with a String query map, while collOcrVinImg posts a String map as a form
     * body. Large values therefore travel in the URL for the first and in the body for the second.
     */
    @GET("data/vinOcr")
    Observable<Bean<String>> vinOcr(@QueryMap Map<String,String> params);
    @FormUrlEncoded
    @POST("data/collOcrVinImg")
    Observable<Bean<Object>> collOcrVinImg(@FieldMap Map<String,String> params);
    @GET("data/getShareQrCode")
    Observable<Bean<Object>> getShareQrCode();
    @GET("data/getShopFocus")
    Observable<Bean<OfferSearchHistory>> getShopFocus();
    @GET("data/getUserArea")
    Observable<Bean<AreaBean>> getUserArea(@QueryMap Map<String,Object> params);
    @GET("super/getMemberRule")
    Observable<Bean<List<MemberRule>>> getMemberRule(@QueryMap Map<String,Object> params);
    /**
     * The only method whose result is not wrapped in Bean: the whole response body is read as an
     * untyped Object, so the caller must inspect it without the wrapper's structure.
     */
    @GET("data/checkToken")
    Observable<Object> checkToken(@QueryMap Map<String,String> params);
    @GET("data/getBaiduOcrConf")
    Observable<Bean<Object>> getBaiduOcrConf();
    /**
     * POST whose only argument is a query parameter, so the body is empty and the oe value rides
     * in the URL. The payload type is the same UserState that userStatus reads.
     */
    @POST("data/oeprices")
    Observable<Bean<UserState>> oeprices(@Query("oe") String oe);
    /**
     * Form post with an Object map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("data/checkPayPassword")
    Observable<Bean<Object>> checkPayPassword(@FieldMap Map<String,Object> params);
    @GET("user/getMoneyHistory")
    Observable<Bean<List<MoneyDetail>>> getMoneyHistory(@QueryMap Map<String,Object> params);
    /**
     * bindBankPay takes Object values and bindAlipay takes String values, both as form bodies.
     */
    @FormUrlEncoded
    @POST("data/bindBankPay")
    Observable<Bean<Object>> bindBankPay(@FieldMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("data/bindAlipay")
    Observable<Bean<Object>> bindAlipay(@FieldMap Map<String, String> params);
    /**
     * These three calls share the user/getAround prefix and take Object query maps. They return,
     * in turn, a string list, a list of AroundList, and one AroundShopInfo.
     */
    @GET("user/getAroundStyle")
    Observable<Bean<List<String>>> getAroundStyle(@QueryMap Map<String,Object> params);
    @GET("user/getAroundList")
    Observable<Bean<List<AroundList>>> getAroundList(@QueryMap Map<String,Object> params);
    @GET("user/getAroundShopInfo")
    Observable<Bean<AroundShopInfo>> getAroundShopInfo(@QueryMap Map<String,Object> params);
    /**
     * Parameterless GETs: each call sends a bare request, and the server decides from its own
     * context what to return.
     */
    @GET("shop/getMyRepairInfo")
    Observable<Bean<RegisterRepairInfo>> getMyRepairInfo();
    @GET("shop/getRepairServes")
    Observable<Bean<List<RepairServices>>> getRepairServes();
    @GET("shop/getShopVipStatus")
    Observable<Bean<ShopVipStatus>> getShopVipStatus();
    @GET("data/getShopApplyInfo")
    Observable<Bean<ShopRegister>> getShopApplyInfo();
    /**
     * Form post with a String map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("data/openShop")
    Observable<Bean<Object>> openShop(@FieldMap Map<String, String> params);
    /**
     * Search history is listed and deleted through separate GET paths, both driven by query maps.
     */
    @GET("user/getSearchHistory")
    Observable<Bean<List<EngineHistoryBean>>> getSearchHistory(@QueryMap Map<String,Object> params);
    @GET("user/delSearchHistory")
    Observable<Bean<Object>> delSearchHistory(@QueryMap Map<String,Object> params);
    /**
     * getImInfo reads the current ImInfo, and setImInfo posts a form map to change it.
     */
    @GET("data/getImInfo")
    Observable<Bean<ImInfo>> getImInfo();
    @FormUrlEncoded
    @POST("data/setImInfo")
    Observable<Bean<Object>> setImInfo(@FieldMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("data/bindWeixin")
    Observable<Bean<Object>> bindWeixin(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("user/setInfo")
    Observable<Bean<Object>> setInfo(@FieldMap Map<String,Object> params);
    @GET("data/getRecomPart")
    Observable<Bean<List<DialogCarPart>>> getRecomPart();
    @GET("data/getHotSalePart")
    Observable<Bean<List<DialogCarPart>>> getHotSalePart();
    @GET("data/getPayIntegral")
    Observable<Bean<PayList>> getPayIntegral();
    /**
     * getIntegralPayInfo and getIntegralPayInfoAli query the same path. They read the payload as
     * ChargeTypeWX or ChargeTypeAli, so the parameters sent must select the matching kind of
     * reply.
     */
    @GET("data/getIntegralPayInfo")
    Observable<Bean<ChargeTypeWX>> getIntegralPayInfo(@QueryMap Map<String,Object> params);
    @GET("data/getIntegralPayInfo")
    Observable<Bean<ChargeTypeAli>> getIntegralPayInfoAli(@QueryMap Map<String,Object> params);
    @GET("data/getIntegralPayList")
    Observable<Bean<String>> getIntegralPayList(@QueryMap Map<String,String> params);
    /**
     * Three money lookups driven by Object query maps, returning RefuseMoney, UserMoney and a list
     * of MoneyAccount.
     */
    @GET("data/getMaxMoney")
    Observable<Bean<RefuseMoney>> getMaxMoney(@QueryMap Map<String,Object> params);
    @GET("data/getUserMoney")
    Observable<Bean<UserMoney>> getUserMoney(@QueryMap Map<String,Object> params);
    @GET("data/getMoneyAccount")
    Observable<Bean<List<MoneyAccount>>> getMoneyAccount(@QueryMap Map<String,Object> params);
    /**
     * getUserEvaluate reads an Evaluate by query, and saveUserEvaluate posts a form map.
     */
    @GET("data/getUserEvaluate")
    Observable<Bean<Evaluate>> getUserEvaluate(@QueryMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("data/saveUserEvaluate")
    Observable<Bean<Object>> saveUserEvaluate(@FieldMap Map<String,Object> params);
    @GET("data/getGpsInfo")
    Observable<Bean<GpsInfo>> getGpsInfo(@QueryMap Map<String,Object> params);
    /**
     * Despite the name, this is a GET whose arguments all travel in the URL query string; a
     * ChangePwd payload comes back.
     */
    @GET("data/checkPassword")
    Observable<Bean<ChangePwd>> checkPassword(@QueryMap Map<String,Object> params);
    @GET("data/checkRule")
    Observable<Bean<String>> checkRule(@QueryMap Map<String,String> params);
    @GET("model/getModelCyjSpartItem")
    Observable<Bean<Object>> getModelCyjSpartItem(@QueryMap Map<String,Object> params);
    /**
     * The date is passed through as given; its expected format is not fixed by this declaration.
     * getDayStatistics uses the same parameter name and the same Statistics payload.
     */
    @GET("repairBao/getMonthStatistics")
    Observable<Bean<Statistics>> getMonthStatistics(@Query("date") String date);
    @GET("share/getShareMoneyList")
    Observable<Bean<List<ShareMoney>>> getShareMoneyList(@QueryMap Map<String,Object> params);
    @GET("user/getSearchMoneyHistory")
    Observable<Bean<List<MoneyDetail>>> getSearchMoneyHistory(@QueryMap Map<String,Object> params);
    /**
     * Form post with an Object map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("data/withdraw")
    Observable<Bean<Object>> withdraw(@FieldMap Map<String,Object> params);
    /**
     * getUserByMobile and getUserByMobile1 query the same path. The first reads a PhoneMsg object
     * and the second a String.
     */
    @GET("data/getUserByMobile")
    Observable<Bean<PhoneMsg>> getUserByMobile(@QueryMap Map<String,String> params);
    /**
     * getAliPayUrl and getWXPayUrl share this path and differ only in payload type, Alipay versus
     * WXPay.
     */
    @GET("data/getPayUrl")
    Observable<Bean<Alipay>> getAliPayUrl(@QueryMap Map<String,Object> params);
    @GET("data/getPayUrl")
    Observable<Bean<WXPay>> getWXPayUrl(@QueryMap Map<String,Object> params);
    /**
     * Single orpId query value; a String payload comes back.
     */
    @GET("data/checkPay")
    Observable<Bean<String>> checkPay(@Query("orpId") String orpId);
    /**
     * getVipStylePrice and changeShopInvcode use different paths but both read a VipStylePrice
     * payload.
     */
    @GET("user/getVipStylePrice")
    Observable<Bean<VipStylePrice>> getVipStylePrice(@QueryMap Map<String,Object> params);
    @GET("data/changeShopInvcode")
    Observable<Bean<VipStylePrice>> changeShopInvcode(@QueryMap Map<String,Object> params);
    @GET("data/checkIdCard")
    Observable<Bean<Object>> checkIdCard(@QueryMap Map<String, String> params);
    /**
     * GET under the etk prefix returning a list of SearchEtkItem.
     */
    @GET("etk/searchEtkItem")
    Observable<Bean<List<SearchEtkItem>>> searchEtkItem(@QueryMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("data/startTj")
    Observable<Bean<Object>> startTj(@FieldMap Map<String,Object> params);
    @GET("shop/shopTodayTj")
    Observable<Bean<List<ShopTodayTj>>> shopTodayTj();
    /**
     * saveUserAddress posts a String form map and reads a String payload.
     */
    @FormUrlEncoded
    @POST("data/saveUserAddress")
    Observable<Bean<String>> saveUserAddress(@FieldMap Map<String, String> params);
    /**
     * getUserAllAddress and getUserSingleAddress hit the same path. The first sends no parameters,
     * and the second sends a query map that the server may use to narrow the same list type.
     */
    @GET("data/getUserAllAddress")
    Observable<Bean<List<Address>>> getUserAllAddress();
    @GET("data/delUserAddressDefault")
    Observable<Bean<Object>> delUserAddressDefault(@QueryMap Map<String,Object> params);
    /**
     * setUserInfo and setShopInfo both post Object form maps; only setUserInfo reads a typed
     * String payload.
     */
    @FormUrlEncoded
    @POST("data/setUserInfo")
    Observable<Bean<String>> setUserInfo(@FieldMap Map<String,Object> params);
    @GET("data/getPCT")
    Observable<Bean<CitySourceBean>> getPCT();
    @GET("data/setUserAddressDefault")
    Observable<Bean<Object>> setUserAddressDefault(@QueryMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("data/setShopInfo")
    Observable<Bean<Object>> setShopInfo(@FieldMap Map<String,Object> params);
    @GET("data/setShopTelOn")
    Observable<Bean<Object>> setShopTelOn(@QueryMap Map<String,Object> params);
    /**
     * A lookup sent as a form POST rather than a GET, so its fields travel in the body; a MineUser
     * comes back.
     */
    @FormUrlEncoded
    @POST("data/getShopInfoByfield")
    Observable<Bean<MineUser>> getShopInfoByfield(@FieldMap Map<String,Object> params);
    @GET("data/getContact")
    Observable<Bean<Service>> getContact();
    /**
     * Shop info and shop items are separate GETs driven by Object query maps.
     */
    @GET("shop/getShopInfo")
    Observable<Bean<ShopSearchInfo>> getShopInfo(@QueryMap Map<String,Object> params);
    @GET("shop/getShopItems")
    Observable<Bean<ShopProTotal>> getShopItems(@QueryMap Map<String,Object> params);
    @GET("data/userLoginStatus")
    Observable<Bean<UserLoginStatus>> userLoginStatus();
    @GET("data/getProByOe")
    Observable<Bean<ShopInfo>> getProByOe(@QueryMap Map<String,Object> params);
    @GET("data/getShopPro")
    Observable<Bean<OePart>> getShopPro(@QueryMap Map<String,Object> params);
    @GET("getShopProInfo")
    Observable<Bean<ShopInfo>> getShopProInfo(@QueryMap Map<String,Object> params);
    /**
     * Query-map GET returning a single PjlShop payload.
     */
    @GET("data/b2cSearch")
    Observable<Bean<PjlShop>> b2cSearch(@QueryMap Map<String,Object> params);
    @GET("b2c/getCartList")
    Observable<Bean<List<ShopCartList>>> getCartList();
    @GET("base/getAllConf")
    Observable<Bean<Object>> getAllConf();
    /**
     * getCartInfo reads a CartInfo by query, and setCartCount changes it through a GET carrying
     * the new values as query parameters.
     */
    @GET("data/getCartInfo")
    Observable<Bean<CartInfo>> getCartInfo(@QueryMap Map<String,Object> params);
    @GET("data/setCartCount")
    Observable<Bean<Object>> setCartCount(@QueryMap Map<String,Object> params);
    @GET("data/getExpireTime")
    Observable<Bean<ShareTime>> getExpireTime();
    /**
     * Form post with a String map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("data/setExpireByShare")
    Observable<Bean<Object>> setExpireByShare(@FieldMap Map<String, String> params);
    @GET("data/Share")
    Observable<Bean<Share>> share();
    /**
     * GET overload of userCheck taking query parameters and reading a String payload. The
     * parameterless overload posts with an empty body and reads ShareTime.
     */
    @GET("data/userCheck")
    Observable<Bean<String>> userCheck(@QueryMap Map<String, String> params);
    @GET("data/getPriceByNumber")
    Observable<Bean<List<PriceTable>>> getPriceByNumber(@QueryMap Map<String, String> params);
    /**
     * Form post with an Object map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("data/debugLog")
    Observable<Bean<Object>> debugLog(@FieldMap Map<String, Object> params);
    /**
     * buidOrder posts the order as a form map and reads a String payload. getBuidOrderInfo then
     * fetches a BuidOrderInfo by query.
     */
    @FormUrlEncoded
    @POST("data/buidOrder")
    Observable<Bean<String>> buidOrder(@FieldMap Map<String, Object> params);
    @GET("data/getBuidOrderInfo")
    Observable<Bean<BuidOrderInfo>> getBuidOrderInfo(@QueryMap Map<String, Object> params);
    @FormUrlEncoded
    @POST("data/getUserAllAddresIds")
    Observable<Bean<String>> getUserAllAddresIds(@FieldMap Map<String, String> params);
    /**
     * Map-taking overload of getOrderInfo: same path and form encoding as the String overload, but
     * it reads a ComfirmOrder, and Java selects it whenever a Map is passed.
     */
    @FormUrlEncoded
    @POST("data/getOrderInfo")
    Observable<Bean<ComfirmOrder>> getOrderInfo(@FieldMap Map<String, Object> params);
    @GET("data/ajaxGetPurHasOrderNoReadCount")
    Observable<Bean<RedCount>> ajaxGetPurHasOrderNoReadCount(@QueryMap Map<String, Object> params);
    /**
     * Takes a prebuilt RequestBody, which Retrofit sends unchanged. Its content type comes from
     * that RequestBody, no form encoding applies, and a null body makes Retrofit throw.
     */
    @POST("data/delShopProduct")
    Observable<Bean<Object>> delShopProduct(@Body RequestBody requestBody);
    /**
     * getSuperParams takes no arguments, whereas getSuperModelParams and getSuperModelParams1 read
     * the same SuperParams type from another path.
     */
    @GET("super/getSuperParams")
    Observable<Bean<SuperParams>> getSuperParams();
    @GET("super/getSuperHotPart")
    Observable<Bean<List<SuperHotPart>>> getSuperHotPart();
    @GET("super/getSuperBrand")
    Observable<Bean<List<SuperBrand>>> getSuperBrand(@QueryMap Map<String, Object> params);
    @GET("super/getSuperList")
    Observable<Bean<List<SuperList>>> getSuperList(@QueryMap Map<String, Object> params);
    @GET("super/getSuperContact")
    Observable<Bean<List<SuperContact>>> getSuperContact(@QueryMap Map<String, Object> params);
    /**
     * Same path as getSuperHotPart but with a query map, so the two can return differently
     * filtered lists of the same type.
     */
    @GET("super/getSuperHotPart")
    Observable<Bean<List<SuperHotPart>>> getSuperHotPar1t(@QueryMap Map<String, Object> params);
    @GET("super/getSuperModels")
    Observable<Bean<SuperModels>> getSuperModels(@QueryMap Map<String, Object> params);
    @GET("super/getSuperModelParams")
    Observable<Bean<SuperParams>> getSuperModelParams(@QueryMap Map<String, Object> params);
    @GET("super/getSuperItem")
    Observable<Bean<List<SuperItem>>> getSuperItem(@QueryMap Map<String, Object> params);
    @GET("super/getSuperitemEngine")
    Observable<Bean<List<ItemEngine>>> getSuperitemEngine(@QueryMap Map<String, Object> params);
    @GET("super/searchSuperEngine")
    Observable<Bean<List<SuperEngine>>> searchSuperEngine(@QueryMap Map<String, Object> params);
    @GET("super/getSuperItemDes")
    Observable<Bean<ItemDes>> getSuperItemDes(@QueryMap Map<String, Object> params);
    /**
     * The super model-tree family mirrors itemModelTree, with one method per element type:
     * CarBrand, CarType, CarVehicle, CarYear and CarDetail.
     */
    @GET("super/getSuperItemModelTree")
    Observable<Bean<List<CarBrand>>> getSuperItemModelTree(@QueryMap Map<String,String> params);
    @GET("super/getSuperItemModelTree")
    Observable<Bean<List<CarType>>> getSuperModelTreeType(@QueryMap Map<String,String> params);
    @GET("super/getSuperItemModelTree")
    Observable<Bean<List<CarVehicle>>> getSuperModelTreeVehicle(@QueryMap Map<String,String> params);
    @GET("super/getSuperItemModelTree")
    Observable<Bean<List<CarYear>>> getSuperModelTreeYear(@QueryMap Map<String,String> params);
    @GET("data/getSuperItemModelTree")
    Observable<Bean<List<CarDetail>>> getSuperItemModelTreeDetail(@QueryMap Map<String,String> params);
    /**
     * getBrandSuperList and getModelBrandSuperList read the same BrandSuper list type from
     * separate paths.
     */
    @GET("super/getBrandSuperList")
    Observable<Bean<List<BrandSuper>>> getBrandSuperList(@QueryMap Map<String,Object> params);
    @GET("super/getBrandList")
    Observable<Bean<List<BrandList>>> getBrandList();
    @GET("super/getBrandSuperInfo")
    Observable<Bean<BrandSuperInfo>> getBrandSuperInfo(@QueryMap Map<String,Object> params);
    @GET("super/getModelBrandSuperList")
    Observable<Bean<List<BrandSuper>>> getModelBrandSuperList(@QueryMap Map<String,Object> params);
    @GET("super/getSuperPart")
    Observable<Bean<List<SuperPart>>> getSuperPart(@QueryMap Map<String, Object> params);
    /**
     * Reads the same OeNumberChange list type as getItemNumber, from the super prefix.
     */
    @GET("super/getSuperItemNumber")
    Observable<Bean<List<OeNumberChange>>> getSuperItemNumber(@QueryMap Map<String,Object> params);
    @GET("super/getSearchParts")
    Observable<Bean<SuperParts>> getSearchParts(@QueryMap Map<String, Object> params);
    /**
     * Super search history is listed and cleared through separate paths; the clear call reads a
     * String payload.
     */
    @GET("super/getSearchHistory")
    Observable<Bean<List<SuperHistory>>> getSuperSearchHistory(@QueryMap Map<String,Object> params);
    @GET("super/clearSearchHistory")
    Observable<Bean<String>> clearSuperSearchHistory(@QueryMap Map<String,Object> params);
    @GET("super/getModInfo")
    Observable<Bean<ModInfo>> getModInfo(@Query("shopid") String shopid);
    @GET("super/searchSuperModel")
    Observable<Bean<SuperModels>> searchSuperModel(@QueryMap Map<String,Object> params);
    @GET("super/checkSuperUser")
    Observable<Bean<String>> checkSuperUser(@QueryMap Map<String,Object> params);

    /**
     * getSuperModelParams1 sends the same path as getSuperModelParams with no query at all.
     * getSuperModels1 accepts a HashMap, which is encoded exactly like any other Map and only
     * narrows what callers may pass.
     */
    @GET("super/getSuperModelParams")
    Observable<Bean<SuperParams>> getSuperModelParams1();
    @GET("super/getSuperModels")
    Observable<Bean<SuperModels>> getSuperModels1(@QueryMap HashMap<String, Object> params);
    /**
     * Uses plain form fields rather than multipart, so every value, however large, is text that
     * Retrofit percent-encodes into the body. A PhotoUpload payload comes back.
     */
    @FormUrlEncoded
    @POST("data/uploadImg")
    Observable<Bean<PhotoUpload>> uploadImg(@FieldMap Map<String, String> params);
    @GET("shop/getShopList")
    Observable<Bean<ShopSearchListTotal>> getShopList(@QueryMap Map<String, Object> params);

    /**
     * Form post with a String map returning a SendSmsResult.
     */
    @FormUrlEncoded
    @POST("data/checkMobileCode")
    Observable<Bean<SendSmsResult>> checkMobileCode(@FieldMap Map<String,String> params);
    /**
     * The method name differs from the wire path, which is data/getWxConf; the payload is read as
     * WxID.
     */
    @GET("data/getWxConf")
    Observable<Bean<WxID>> getWxID();
    @GET("data/getUserByMobile")
    Observable<Bean<String>> getUserByMobile1(@QueryMap Map<String, String> params);
    /**
     * getWxUserByCode reads a WxUserInfo by query, and bindWeixinAccount posts an Object form map
     * that returns a WeixinId.
     */
    @GET("data/getWxUserByCode")
    Observable<Bean<WxUserInfo>> getWxUserByCode(@QueryMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("data/bindWeixinAccount")
    Observable<Bean<WeixinId>> bindWeixinAccount(@FieldMap Map<String, Object> params);
    /**
     * The three updateShop calls change data through GET requests, so all their arguments appear
     * in the URL query string, and each reads a String payload.
     */
    @GET("data/updateShopBrand")
    Observable<Bean<String>> updateShopBrand(@QueryMap Map<String, String> params);
    @GET("data/updateShopPct")
    Observable<Bean<String>> updateShopPct(@QueryMap Map<String, String> params);
    @GET("data/updateShopPart")
    Observable<Bean<String>> updateShopPart(@QueryMap Map<String, String> params);
    /**
     * Share order and withdrawal lists take Object query maps. getShareInfo takes no arguments.
     */
    @GET("share/getShareOrderList")
    Observable<Bean<List<ShareOrder>>> getShareOrderList(@QueryMap Map<String,Object> params);
    @GET("share/getShareInfo")
    Observable<Bean<ShareInfo>> getShareInfo();
    @GET("share/getShareWithdrawalsList")
    Observable<Bean<List<ShareWithdrawals>>> getShareWithdrawalsList(@QueryMap Map<String,Object> params);
    /**
     * Article calls under the art prefix; praiseZiXun reads an untyped payload.
     */
    @GET("art/getCom")
    Observable<Bean<NewsZcom>> getCom(@QueryMap Map<String,Object> params);
    @GET("art/praiseZiXun")
    Observable<Bean<Object>> praiseZiXun(@QueryMap Map<String,Object> params);
    @GET("art/getZiXun")
    Observable<Bean<List<News>>> getZiXun(@QueryMap Map<String,Object> params);
    @GET("art/getZiXunDes")
    Observable<Bean<NewsDetail>> getZiXunDes(@QueryMap Map<String,Object> params);
    @GET("art/getNotice")
    Observable<Bean<ArtNotice>> getNotice();
    @GET("data/getArticleById")
    Observable<Bean<Acticle>> getArticleById(@QueryMap Map<String,Object> params);
    /**
     * Form post with an Object map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("share/withdrawalsShareMoney")
    Observable<Bean<Object>> withdrawalsShareMoney(@FieldMap Map<String,Object> params);
    @GET("model/getEngineInfo")
    Observable<Bean<List<ModelDes>>> getEngineInfo(@QueryMap Map<String,Object> params);
    @GET()
    Observable<Bean<Object>> getMethod(@Url String url);
    /**
     * The String body is run through the registered request-body converter, so whether the JSON
     * text goes out verbatim or re-encoded depends on that converter, not on this declaration.
     */
    @POST()
    Observable<Bean<Object>> postMethod(@Url String url,@Body String json);
    /**
     * showIndex, showIndexDetail and showIndexList all take their URL per call. The two with a
     * query map append its entries to whatever query the given URL already carries.
     */
    @GET
    Observable<Bean<List<String>>> showIndex(@Url String url);
    @GET
    Observable<Bean<ShowIndexDetail>> showIndexDetail(@Url String url, @QueryMap Map<String,Object> params);
    @GET
    Observable<Bean<List<ShowIndexList>>> showIndexList(@Url String url, @QueryMap Map<String,Object> params);
    /**
     * pjlMainNads, pjlNads and pjlCityNads share this path. Only pjlNads reads a single PjlNads;
     * the other two read lists, so the parameters must select the matching reply shape.
     */
    @GET("na/pjlNa")
    Observable<Bean<List<PjlNads>>> pjlMainNads(@QueryMap Map<String,Object> params);
    @GET("na/pjlNa")
    Observable<Bean<PjlNads>> pjlNads(@QueryMap Map<String,Object> params);
    /**
     * Click and show reports are separate GETs that each read a String payload.
     */
    @GET("na/pjlNaClick")
    Observable<Bean<String>> pjlNadsClick(@QueryMap Map<String,Object> params);
    @GET("na/pjlNaShow")
    Observable<Bean<String>> pjlNadsShow(@QueryMap Map<String,Object> params);
    @GET("na/pjlNa")
    Observable<Bean<List<PjlNads>>> pjlCityNads(@QueryMap Map<String,Object> params);
    /**
     * Form post with an Object map returning a list of ProFreight.
     */
    @FormUrlEncoded
    @POST("b2c/getProFreight")
    Observable<Bean<List<ProFreight>>> getProFreight(@FieldMap Map<String,Object> params);
    /**
     * The zs prefix calls: a list query, a parameterless string list, and a check that reads an
     * untyped payload.
     */
    @GET("zs/getZsList")
    Observable<Bean<List<JoinShop>>> getZsList(@QueryMap Map<String,Object> params);
    @GET("zs/getZsParts")
    Observable<Bean<List<String>>> getZsParts();
    @GET("zs/checkZsByUid")
    Observable<Bean<Object>> checkZsByUid(@QueryMap Map<String,Object> params);
    /**
     * addShopPro posts an Object form map and reads a String payload.
     */
    @FormUrlEncoded
    @POST("data/addShopPro")
    Observable<Bean<String>> addShopPro(@FieldMap Map<String,Object> params);
    @GET("data/saveOrderExpress")
    Observable<Bean<Object>> saveOrderExpress(@QueryMap Map<String,Object> params);
    /**
     * login2 and login3 both post to data/login. They read PasswordToken or UserToken, so the
     * fields sent must produce the matching reply.
     */
    @FormUrlEncoded
    @POST("data/login")
    Observable<Bean<PasswordToken>> login2(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("data/login")
    Observable<Bean<UserToken>> login3(@FieldMap Map<String, String> params);
    /**
     * buildToken posts a String form map for a Unitag, while getLoginToken takes no arguments and
     * reads an IMToken.
     */
    @FormUrlEncoded
    @POST("data/buildToken")
    Observable<Bean<Unitag>> buildToken(@FieldMap Map<String, String> params);
    @GET("data/getLoginToken")
    Observable<Bean<IMToken>> getLoginToken();
    /**
     * removeAccount is a form POST under data, whereas cancelAccount is a GET under user that
     * reads a CancelAccount.
     */
    @FormUrlEncoded
    @POST("data/removeAccount")
    Observable<Bean<Object>> removeAccount(@FieldMap Map<String, String> params);
    @GET("user/cancelAccount")
    Observable<Bean<CancelAccount>> cancelAccount(@QueryMap Map<String, String> params);
    /**
     * These GETs read String or untyped payloads, and every argument travels in the URL.
     */
    @GET("data/saveEvaReply")
    Observable<Bean<String>> saveEvaReply(@QueryMap Map<String,String> params);
    @GET("data/checkRechargePay")
    Observable<Bean<Object>> checkRechargePay(@QueryMap Map<String,String> params);
    @GET("data/checkRefund")
    Observable<Bean<String>> checkRefund(@QueryMap Map<String,String> params);
    @GET("data/checkRefundExpress")
    Observable<Bean<String>> checkRefundExpress(@QueryMap Map<String,String> params);
    /**
     * Payload is a map from string keys to CartList, unlike b2c/getCartList, which reads a list of
     * ShopCartList.
     */
    @GET("data/cartList")
    Observable<Bean<Map<String, CartList>>> cartList();
    @GET("data/cartDel")
    Observable<Bean<String>> cartDel(@QueryMap Map<String, Object> params);
    /**
     * Form post reading a Boolean payload.
     */
    @FormUrlEncoded
    @POST("data/checkReset")
    Observable<Bean<Boolean>> checkReset(@FieldMap Map<String, String> params);
    @GET("data/mobileCheckcode")
    Observable<Bean<Checkcode>> mobileCheckcode(@QueryMap Map<String, String> params);
    /**
     * sendMobilecode2 and sendMobilecode post to the same path. They read Boolean or String, so
     * only the variant that matches the reply's payload can read it.
     */
    @FormUrlEncoded
    @POST("data/sendMobilecode")
    Observable<Bean<Boolean>> sendMobilecode2(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("data/sendMobilecode")
    Observable<Bean<String>> sendMobilecode(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("data/userAjaxReset")
    Observable<Bean<String>> userAjaxReset(@FieldMap Map<String, String> params);
    /**
     * userAjaxRegist and register are identical in path, encoding and types, so either can be
     * called for the same request.
     */
    @FormUrlEncoded
    @POST("data/userAjaxRegist")
    Observable<Bean<String>> userAjaxRegist(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("data/userAjaxRegist")
    Observable<Bean<String>> register(@FieldMap Map<String, String> params);
    @FormUrlEncoded
    @POST("data/setUserArea")
    Observable<Bean<String>> setUserArea(@FieldMap Map<String,Object> params);
    /**
     * GET with a String query map reading a String payload.
     */
    @GET("data/getUserCredit")
    Observable<Bean<String>> getUserCredit(@QueryMap Map<String, String> params);
    /**
     * Form post with a String map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("data/saveUserPassword")
    Observable<Bean<Object>> saveUserPassword(@FieldMap Map<String, String> params);
    /**
     * getHelpArtList and getHelpAboutList share this path. They read one Protocal or a list of
     * About, depending on the parameters sent.
     */
    @GET("data/getHelpArtList")
    Observable<Bean<Protocal>> getHelpArtList(@QueryMap Map<String, String> params);
    @GET("data/getHelpArtList")
    Observable<Bean<List<About>>> getHelpAboutList(@QueryMap Map<String, String> params);
    @GET("data/getUserAllAddress")
    Observable<Bean<List<Address>>> getUserSingleAddress(@QueryMap Map<String,Object> params);


    /**
     * The RenMai calls read a parameterless config, then a list total and a single info record,
     * both by query.
     */
    @GET("user/getRenMaiZiliaoCof")
    Observable<Bean<RenMainziliaoCof>> getRenMaiZiliaoCof();
    @GET("user/getRenMaiList")
    Observable<Bean<RemainTotal>> getRenMaiList(@QueryMap Map<String,Object> params);
    @GET("user/getRenMaiInfo")
    Observable<Bean<ReMaiInfo>> getRenMaiInfo(@QueryMap Map<String,Object> params);

    /**
     * setAddAddrBook posts a form map; checkReadAddrBook is parameterless, and both read untyped
     * payloads.
     */
    @FormUrlEncoded
    @POST("user/setAddAddrBook")
    Observable<Bean<Object>> setAddAddrBook(@FieldMap Map<String,Object> params);
    @GET("user/checkReadAddrBook")
    Observable<Bean<Object>> checkReadAddrBook();

    /**
     * changeGrowth reads a GrowthMsg, and getGrowthList reads a GrowthTotal; both take Object
     * query maps.
     */
    @GET("user/changeGrowth")
    Observable<Bean<GrowthMsg>> changeGrowth(@QueryMap Map<String,Object> params);
    @GET("user/getGrowthList")
    Observable<Bean<GrowthTotal>> getGrowthList(@QueryMap Map<String,Object> params);

    // 用户任务
    @GET("user/myTask")
    Observable<Bean<TaskProgress>> myTask(@QueryMap Map<String,Object> params);

    /**
     * GET under the base prefix with an Object query map; the reply payload is untyped.
     */
    @GET("base/tongji")
    Observable<Bean<Object>> tongji(@QueryMap Map<String,Object> params);

    // vip
    @GET("user/buildShopVipOrder")
    Observable<Bean<Object>> buildShopVipOrder();
    /**
     * Three methods hit user/payVipStyleOrder. payVipStyleOrder and alipayPayVipStyleOrder are
     * identical, while wxPayVipStyleOrder reads a WxPayVipStyleOrder instead, so the query sent
     * must select the matching reply.
     */
    @GET("user/payVipStyleOrder")
    Observable<Bean<WxPayVipStyleOrder>> wxPayVipStyleOrder(@QueryMap Map<String,Object> params);
    @GET("user/payVipStyleOrder")
    Observable<Bean<AlipayPayVipStyleOrder>> payVipStyleOrder(@QueryMap Map<String,Object> params);
    @GET("user/payVipStyleOrder")
    Observable<Bean<AlipayPayVipStyleOrder>> alipayPayVipStyleOrder(@QueryMap Map<String,Object> params);
    /**
     * Reads a CheckVipStyleOrder by query, separately from the pay calls.
     */
    @GET("user/checkVipStyleOrder")
    Observable<Bean<CheckVipStyleOrder>> checkVipStyleOrder(@QueryMap Map<String,Object> params);

    /**
     * The im calls: checkImActUser is parameterless, and the complaint calls take Object maps,
     * with addTousu sent as a form post.
     */
    @GET("im/checkImActUser")
    Observable<Bean<ImActUser>> checkImActUser();
    @GET("im/getMyTousuList")
    Observable<Bean<List<TousuList>>> getMyTousuList(@QueryMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("im/addTousu")
    Observable<Bean<Object>> addTousu(@FieldMap Map<String,Object> params);
    @GET("im/getTousuYuanyin")
    Observable<Bean<List<String>>> getTousuYuanyin(@QueryMap Map<String,Object> params);
    /**
     * Payload elements are ImSysUser, a class imported from the chat UI module's package rather
     * than from the app's bean package.
     */
    @GET("im/getImSysUser")
    Observable<Bean<List<ImSysUser>>> getImSysUser();
    @GET("im/getTousuInfo")
    Observable<Bean<TousuInfo>> getTousuInfo(@QueryMap Map<String,Object> params);

    /**
     * Form post whose payload is read as the same UserData type that userData returns.
     */
    @FormUrlEncoded
    @POST("im/getUserSig")
    Observable<Bean<UserData>> getUserSig(@FieldMap Map<String,Object> params);

    /**
     * repairBao/getOrderList reads one WordOrderList, unlike data/getOrderInfoList, which reads a
     * list of MyOrder.
     */
    @GET("repairBao/getOrderList")
    Observable<Bean<WordOrderList>> getOrderList(@QueryMap Map<String,Object> params);
    /**
     * getPurchaseCall and payPurchaseCall use separate paths but both read a PurchaseCall.
     */
    @GET("data/getPurchaseCall")
    Observable<Bean<PurchaseCall>> getPurchaseCall(@QueryMap Map<String,Object> params);
    @GET("data/payPurchaseCall")
    Observable<Bean<PurchaseCall>> payPurchaseCall(@QueryMap Map<String,Object> params);
    /**
     * GET with an Object query map reading a String payload.
     */
    @GET("data/payForIntegral")
    Observable<Bean<String>> payForIntegral(@QueryMap Map<String,Object> params);


    /**
     * Form post with a String map reading a Boolean payload.
     */
    @FormUrlEncoded
    @POST("data/bindMobile")
    Observable<Bean<Boolean>> bindMobile(@FieldMap Map<String,String> params);

    /**
     * GET with a String query map reading a String payload.
     */
    @GET("data/reloadShopFocus")
    Observable<Bean<String>> reloadShopFocus(@QueryMap Map<String,String> params);

    /**
     * Like login1, this sends a form body plus a token in the query string, and a null token is
     * dropped from the URL.
     */
    @FormUrlEncoded
    @POST("data/bindLoginWx")
    Observable<Bean<BindWx>> bindLoginWx(@FieldMap Map<String,String> params, @Query("token") String token);

    /**
     * setLoginEwmOk and setLoginEwmUserId post separate Object form maps to separate paths; both
     * read untyped payloads.
     */
    @FormUrlEncoded
    @POST("user/setLoginEwmOk")
    Observable<Bean<Object>> setLoginEwmOk(@FieldMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("user/setLoginEwmUserId")
    Observable<Bean<Object>> setLoginEwmUserId(@FieldMap Map<String,Object> params);

    // 购物车
    @GET("b2c/addProToCart")
    Observable<Bean<Object>> addProToCart(@QueryMap Map<String,Object> params);
    /**
     * Cart changes under b2c are GETs whose values all travel in the query string.
     */
    @GET("b2c/delCart")
    Observable<Bean<Object>> delCart(@QueryMap Map<String,Object> params);
    @GET("b2c/changeCartPro")
    Observable<Bean<Object>> changeCartPro(@QueryMap Map<String,Object> params);


    // 收藏
    @GET("user/myFollowList")
    Observable<Bean<List<BrandSuper>>> myFollowList(@QueryMap Map<String,Object> params);
    /**
     * The follow calls are GETs with Object query maps; setMyFollowSeq carries the new ordering as
     * query values.
     */
    @GET("user/delMyFollow")
    Observable<Bean<Object>> delMyFollow(@QueryMap Map<String,Object> params);
    @GET("user/addMyFollow")
    Observable<Bean<Object>> addMyFollow(@QueryMap Map<String,Object> params);
    @GET("user/setMyFollowSeq")
    Observable<Bean<Object>> setMyFollowSeq(@QueryMap Map<String,Object> params);
    /**
     * Reads a CheckMyFacColl, the same type that hfac/checkMyFacColl returns.
     */
    @GET("user/checkMyFollowStatus")
    Observable<Bean<CheckMyFacColl>> checkMyFollowStatus(@QueryMap Map<String,Object> params);

    /**
     * Same path as myFollowList, but reads a list of EpcHead instead of BrandSuper, so the query
     * must select that shape.
     */
    @GET("user/myFollowList")
    Observable<Bean<List<EpcHead>>> myFollowListEpc(@QueryMap Map<String,Object> params);
    /**
     * Reads a list of Hfac, the same type that facList returns.
     */
    @GET("hfac/myFacList")
    Observable<Bean<List<Hfac>>> myFacList(@QueryMap Map<String,Object> params);

    /**
     * Form post with an Object map reading a String payload.
     */
    @FormUrlEncoded
    @POST("super/joinSuperUser")
    Observable<Bean<String>> joinSuperUser(@FieldMap Map<String,Object> params);

    // 车型
    @GET("model/getVinMakeNo")
    Observable<Bean<List<String>>> getVinMakeNo(@QueryMap Map<String,Object> params);
    /**
     * getMakeNoInfo reads a single Vehicle, while getVinMakeNo reads a list of strings.
     */
    @GET("model/getMakeNoInfo")
    Observable<Bean<Vehicle>> getMakeNoInfo(@QueryMap Map<String,Object> params);
    /**
     * Query-map GET reading one EpcModelAny.
     */
    @GET("model/searchModelByAny")
    Observable<Bean<EpcModelAny>> searchModelByAny(@QueryMap Map<String,Object> params);
    @GET("model/fitEngine")
    Observable<Bean<List<String>>> fitEngine(@QueryMap Map<String,Object> params);
    /**
     * checkShopServiceByVinModel and getShopServiceByVinModel use different paths and read
     * CheckShopService and ShopService respectively.
     */
    @GET("model/checkShopServiceByVinModel")
    Observable<Bean<CheckShopService>> checkShopServiceByVinModel(@QueryMap Map<String,Object> params);
    @GET("model/getShopServiceByVinModel")
    Observable<Bean<ShopService>> getShopServiceByVinModel(@QueryMap Map<String,Object> params);

    /**
     * The hfac b2c shop calls each take an Object query map and read one list type per level.
     */
    @GET("hfac/getB2cShopBrand")
    Observable<Bean<List<FacBrand>>> getB2cShopBrand(@QueryMap Map<String,Object> params);
    @GET("hfac/getB2cShopModel3")
    Observable<Bean<List<FacShopModel3>>> getB2cShopModel3(@QueryMap Map<String,Object> params);
    /**
     * Payload is a map from string keys to FacShopItem rather than a list.
     */
    @GET("hfac/getB2cShopItem")
    Observable<Bean<Map<String, FacShopItem>>> getB2cShopItem(@QueryMap Map<String,Object> params);
    @GET("hfac/searchB2cShopEngine")
    Observable<Bean<List<B2cShopEngine>>> searchB2cShopEngine(@QueryMap Map<String,Object> params);
    @GET("hfac/getB2cShopModel1")
    Observable<Bean<List<FacShopModel1>>> getB2cShopModel1(@QueryMap Map<String,Object> params);
    @GET("hfac/getB2cShopModel2")
    Observable<Bean<List<FacShopModel2>>> getB2cShopModel2(@QueryMap Map<String,Object> params);
    /**
     * Reads the same B2cShopModelCc list type that super/getSuperModelCc returns.
     */
    @GET("hfac/getB2cShopModelCc")
    Observable<Bean<List<B2cShopModelCc>>> getB2cShopModelCc(@QueryMap Map<String,Object> params);
    /**
     * Query-map GET reading one FacInfo.
     */
    @GET("hfac/facInfo")
    Observable<Bean<FacInfo>> facInfo(@QueryMap Map<String,Object> params);

    /**
     * getSuperTags reads a plain string list, and getSuperTcdCnItem reads the same SuperItem list
     * type as getSuperItem.
     */
    @GET("super/getSuperTags")
    Observable<Bean<List<String>>> getSuperTags(@QueryMap Map<String,Object> params);
    @GET("super/getSuperTcdCnItem")
    Observable<Bean<List<SuperItem>>> getSuperTcdCnItem(@QueryMap Map<String,Object> params);
    @GET("hfac/getTcdFacMod3Item")
    Observable<Bean<List<TcdFacMod3Item>>> getTcdFacMod3Item(@QueryMap Map<String,Object> params);
    /**
     * The element type is the nested BandModel3.DataBean, which getModelByEngine also reads.
     */
    @GET("model/getMakeNoYpcModel")
    Observable<Bean<List<BandModel3.DataBean>>> getMakeNoYpcModel(@QueryMap Map<String,Object> params);
    /**
     * b2c super lookups in the hfac prefix; getB2cSuperByAny reads its own element type.
     */
    @GET("hfac/getB2cSuper")
    Observable<Bean<List<B2cSuper>>> getB2cSuper(@QueryMap Map<String,Object> params);
    @GET("hfac/getFacArticle")
    Observable<Bean<List<FacArticle>>> getFacArticle(@QueryMap Map<String,Object> params);
    @GET("hfac/getFacEnginePart")
    Observable<Bean<List<FacEnginePart>>> getFacEnginePart(@QueryMap Map<String,Object> params);
    @GET("hfac/getB2cSuperByAny")
    Observable<Bean<List<B2cSuperByAny>>> getB2cSuperByAny(@QueryMap Map<String,Object> params);
    /**
     * Reads the same SuperParams type as getSuperParams, from the b2c prefix.
     */
    @GET("b2c/getB2cModelParams")
    Observable<Bean<SuperParams>> getB2cModelParams(@QueryMap Map<String,Object> params);
    /**
     * Parameterless GET reading a FilterWord.
     */
    @GET("base/filterWord")
    Observable<Bean<FilterWord>> filterWord();
    /**
     * Shares the BandModel3.DataBean element type with getMakeNoYpcModel.
     */
    @GET("model/getModelByEngine")
    Observable<Bean<List<BandModel3.DataBean>>> getModelByEngine(@QueryMap Map<String,Object> params);
    @GET("hfac/searchFacEngine")
    Observable<Bean<List<FacEngine>>> searchFacEngine(@QueryMap Map<String,Object> params);
    /**
     * Collection sequence, delete and set are GETs with Object query maps; all read untyped
     * payloads.
     */
    @GET("hfac/setMyCollB2cSuperSeq")
    Observable<Bean<Object>> setMyCollB2cSuperSeq(@QueryMap Map<String,Object> params);
    @GET("hfac/delMyCollB2cSuper")
    Observable<Bean<Object>> delMyCollB2cSuper(@QueryMap Map<String,Object> params);
    @GET("hfac/setMyCollB2cSuper")
    Observable<Bean<Object>> setMyCollB2cSuper(@QueryMap Map<String,Object> params);
    @GET("hfac/getMyCollB2cSuper")
    Observable<Bean<List<MyCollB2cSuper>>> getMyCollB2cSuper(@QueryMap Map<String,Object> params);
    @GET("hfac/checkMyFacColl")
    Observable<Bean<CheckMyFacColl>> checkMyFacColl(@QueryMap Map<String,Object> params);
    @GET("hfac/delMyFac")
    Observable<Bean<Object>> delMyFac(@QueryMap Map<String,Object> params);
    @GET("hfac/setMyFac")
    Observable<Bean<Object>> setMyFac(@QueryMap Map<String,Object> params);
    @GET("hfac/setMyFacSeq")
    Observable<Bean<Object>> setMyFacSeq(@QueryMap Map<String,Object> params);
    /**
     * facList reads a list of Hfac, as myFacList does.
     */
    @GET("hfac/facList")
    Observable<Bean<List<Hfac>>> facList(@QueryMap Map<String,Object> params);
    /**
     * The fac brand lookups read FacBrand, BrandModel and BrandType lists.
     */
    @GET("hfac/getFacBrand")
    Observable<Bean<List<FacBrand>>> getFacBrand(@QueryMap Map<String,Object> params);
    @GET("hfac/getFacBrandModel")
    Observable<Bean<List<BrandModel>>> getFacBrandModel(@QueryMap Map<String,Object> params);
    @GET("hfac/getFacBrandTyp")
    Observable<Bean<List<BrandType>>> getFacBrandTyp(@QueryMap Map<String,Object> params);
    /**
     * GET with an Object query map reading a Boolean payload.
     */
    @GET("data/updateFocus")
    Observable<Bean<Boolean>> updateFocus(@QueryMap Map<String,Object> params);

    /**
     * Parameterless GET reading a BaseOptions.
     */
    @GET("user/getBaseOptions")
    Observable<Bean<BaseOptions>> getBaseOptions();
    /**
     * The ChongZhi calls each take an Object query map: buildChongZhiOrder reads an untyped
     * payload, payChongZhiOrder a ChargeCenterBean, and checkChongZhiOrderPay a CheckChongZhi.
     */
    @GET("user/payChongZhiOrder")
    Observable<Bean<ChargeCenterBean>> payChongZhiOrder(@QueryMap Map<String,Object> params);
    @GET("user/checkChongZhiOrderPay")
    Observable<Bean<CheckChongZhi>> checkChongZhiOrderPay(@QueryMap Map<String,Object> params);
    @GET("user/buildChongZhiOrder")
    Observable<Bean<Object>> buildChongZhiOrder(@QueryMap Map<String,Object> params);

    // 报价
    @GET("data/addPurchaseByOthSite")
    Observable<Bean<BrandOrder>> addPurchaseByOthSite(@QueryMap Map<String,Object> params);
    /**
     * Like delShopProduct, this sends a prebuilt RequestBody unchanged, with the content type set
     * by that body.
     */
    @POST("purchase/addPurchaseNewOffer")
    Observable<Bean<String>> addPurchaseNewOffer(@Body RequestBody requestBody);
    /**
     * purchaseMyOffer and purchaseInfo each send a single purId query value; a null purId is
     * dropped from the URL.
     */
    @GET("purchase/purchaseMyOffer")
    Observable<Bean<PurchaseMyOffer>> purchaseMyOffer(@Query("purId") String purId);
    @GET("purchase/purchaseInfo")
    Observable<Bean<PurchaseInfo>> purchaseInfo(@Query("purId") String purId);

    // 工单
    @GET("repairBao/getOrderInfo")
    Observable<Bean<WordOrderInfo>> getrepairBaoOrderInfo(@Query("ord_id") String ordId);
    /**
     * getCommonXiangmuList reads a list of CustomProject, while getXiangmuList reads one
     * CustomProjectList.
     */
    @GET("repairBao/getCommonXiangmuList")
    Observable<Bean<List<CustomProject>>> getCommonXiangmuList();
    @GET("repairBao/getXiangmuList")
    Observable<Bean<CustomProjectList>> getXiangmuList();
    /**
     * Same date parameter and Statistics payload as getMonthStatistics, under a different path.
     */
    @GET("repairBao/getDayStatistics")
    Observable<Bean<Statistics>> getDayStatistics(@Query("date") String date);
    /**
     * Parameterless GET reading a CurrentIncome.
     */
    @GET("repairBao/getCurrentIncome")
    Observable<Bean<CurrentIncome>> getCurrentIncome();
    /**
     * The SaveOrderRes object is serialized by the registered converter into the body. It is not
     * form-encoded, and a null argument makes Retrofit throw.
     */
    @POST("repairBao/saveOrder")
    Observable<Bean<String>> saveOrder(@Body SaveOrderRes saveOrderRes);
    /**
     * The wire field is named xm_ids whatever the Java parameter is called. All ids travel as one
     * form value, so the caller packs them into a single string.
     */
    @FormUrlEncoded
    @POST("repairBao/setXiangmuCommon")
    Observable<Bean<Boolean>> setXiangmuCommon(@Field("xm_ids") String tagIds);
    /**
     * Form post with an Object map reading a String payload.
     */
    @FormUrlEncoded
    @POST("repairBao/saveXiangmu")
    Observable<Bean<String>> saveXiangmu(@FieldMap Map<String,Object> params);
    /**
     * Sends a single xm_id form field; a null id is omitted, leaving an empty form body.
     */
    @FormUrlEncoded
    @POST("repairBao/delXiangmu")
    Observable<Bean<String>> delXiangmu(@Field("xm_id") String tagIds);

    /**
     * getRepairInfo reads one RepairInfo, and getRepairList reads a list of RepairList.
     */
    @GET("shop/getRepairInfo")
    Observable<Bean<RepairInfo>> getRepairInfo(@QueryMap Map<String,Object> params);
    @GET("shop/getRepairList")
    Observable<Bean<List<RepairList>>> getRepairList(@QueryMap Map<String,Object> params);
    /**
     * setShopMainAddr posts a form map, while getShopMainAddr reads a ShopMainAddr by query.
     */
    @FormUrlEncoded
    @POST("shop/setShopMainAddr")
    Observable<Bean<Object>> setShopMainAddr(@FieldMap Map<String,Object> params);
    @GET("shop/getShopMainAddr")
    Observable<Bean<ShopMainAddr>> getShopMainAddr(@QueryMap Map<String,Object> params);
    /**
     * A GET that sends the ids as one mpa_ids query value, so the caller must pack them into a
     * single string.
     */
    @GET("shop/setShopMainPart")
    Observable<Bean<Object>> setShopMainPart(@Query("mpa_ids") String mpa_ids);
    /**
     * Parameterless GET reading a list of MainPart.
     */
    @GET("shop/getMainPart")
    Observable<Bean<List<MainPart>>> getMainPart();
    /**
     * applyRepair and setRepairInfo post Object form maps and read untyped payloads.
     */
    @FormUrlEncoded
    @POST("shop/applyRepair")
    Observable<Bean<Object>> applyRepair(@FieldMap Map<String,Object> params);
    @FormUrlEncoded
    @POST("shop/setRepairInfo")
    Observable<Bean<Object>> setRepairInfo(@FieldMap Map<String,Object> params);

    /**
     * Form post with an Object map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("zs/applyZs")
    Observable<Bean<Object>> applyZs(@FieldMap Map<String,Object> params);
    /**
     * Single zsl_id query value reading one ZsInfo.
     */
    @GET("zs/getZsInfo")
    Observable<Bean<ZsInfo>> getZsInfo(@Query("zsl_id") String zslId);
    /**
     * Query-map GET reading a list of ShopTjList.
     */
    @GET("shop/shopTjList")
    Observable<Bean<List<ShopTjList>>> shopTjList(@QueryMap Map<String,Object> params);
    /**
     * The super model series reads the same B2cShopModelCc, FacShopModel1, FacShopModel2 and
     * FacShopModel3 types as the hfac b2c shop calls.
     */
    @GET("super/getSuperModelCc")
    Observable<Bean<List<B2cShopModelCc>>> getSuperModelCc(@QueryMap Map<String,Object> params);
    @GET("super/getSuperModel3")
    Observable<Bean<List<FacShopModel3>>> getSuperModel3(@QueryMap Map<String,Object> params);
    @GET("super/getSuperModel1")
    Observable<Bean<List<FacShopModel1>>> getSuperModel1(@QueryMap Map<String,Object> params);
    @GET("super/getSuperModel2")
    Observable<Bean<List<FacShopModel2>>> getSuperModel2(@QueryMap Map<String,Object> params);
    /**
     * Query-map GET reading a list of ModelCyjSpart.
     */
    @GET("model/getModelCyjSpart")
    Observable<Bean<List<ModelCyjSpart>>> getModelCyjSpart(@QueryMap Map<String,Object> params);

    /**
     * addDailiApply posts a form map, while getDailiList reads a list of DailiList by query.
     */
    @FormUrlEncoded
    @POST("super/addDailiApply")
    Observable<Bean<Object>> addDailiApply(@FieldMap Map<String,Object> params);
    @GET("super/getDailiList")
    Observable<Bean<List<DailiList>>> getDailiList(@QueryMap Map<String,Object> params);

    /**
     * Form post with an Object map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("super/addSuperJiucuo")
    Observable<Bean<Object>> addSuperJiucuo(@FieldMap Map<String,Object> params);
    /**
     * Parameterless GET reading an Upgrade.
     */
    @GET("data/update")
    Observable<Bean<Upgrade>> update();
    /**
     * Form post with an Object map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("order/addOrderByShop")
    Observable<Bean<Object>> addOrderByShop(@FieldMap Map<String,Object> params);
    /**
     * zsTelClick, tsClick and updateDevice are GETs with Object query maps reading untyped
     * payloads.
     */
    @GET("zs/zsTelClick")
    Observable<Bean<Object>> zsTelClick(@QueryMap Map<String,Object> params);
    @GET("ts/tsClick")
    Observable<Bean<Object>> tsClick(@QueryMap Map<String,Object> params);
    @GET("ts/updateDevice")
    Observable<Bean<Object>> updateDevice(@QueryMap Map<String,Object> params);
    /**
     * Single ord_id form field reading a Boolean payload.
     */
    @FormUrlEncoded
    @POST("repairBao/delOrder")
    Observable<Bean<Boolean>> delOrder(@Field("ord_id") String ordId);

    /**
     * Form post with an Object map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("order/setOrderAddr")
    Observable<Bean<Object>> setOrderAddr(@FieldMap Map<String,Object> params);

    /**
     * Form post with an Object map; the reply payload is untyped.
     */
    @FormUrlEncoded
    @POST("order/setOrderMoney")
    Observable<Bean<Object>> setOrderMoney(@FieldMap Map<String,Object> params);

    /**
     * The int status is a primitive, so it is always sent, as decimal text; status=3 goes out as
     * "status=3". A null ord_id is omitted.
     */
    @FormUrlEncoded
    @POST("repairBao/changeOrderStatus")
    Observable<Bean<Boolean>> changeOrderStatus(@Field("ord_id") String ordId, @Field("status") int status);

    /**
     * Both values go out as form fields, so the image string is percent-encoded into the body and
     * can grow in size.
     */
    @FormUrlEncoded
    @POST("repairBao/ocrVehicle")
    Observable<Bean<Object>> ocrVehicle(@Field("type") String type, @Field("image") String image);
    /**
     * Parameterless GET reading a Msg.
     */
    @GET("model/applyVinModelTgTs")
    Observable<Bean<Msg>> applyVinModelTgTs();

    /**
     * A lookup sent as a form POST, so its map travels in the body; a list of UserBase comes back.
     */
    @FormUrlEncoded
    @POST("user/getAnyUserBase")
    Observable<Bean<List<UserBase>>> getAnyUserBase(@FieldMap Map<String,Object> params);
    /**
     * Query-map GET reading one UserInfoById.
     */
    @GET("user/getUserInfoById")
    Observable<Bean<UserInfoById>> getUserInfoById(@QueryMap Map<String,Object> params);
    /**
     * The word is percent-encoded into the query string, and a null word is omitted. The result
     * reads as the same UserData type used by userData.
     */
    @GET("user/searchUser")
    Observable<Bean<List<UserData>>> searchUser(@Query("word") String word);
    /**
     * Query-map GET reading a list of VinError.
     */
    @GET("user/getVinErrHistory")
    Observable<Bean<List<VinError>>> getVinErrHistory(@QueryMap Map<String,Object> params);
}
