/*
 * Calls the complaint endpoints. Each public method fills a string map or a bean, then sets up a
 * fresh HttpInfo.Builder with a request type, a URL from CardUrlBuilder and, for some calls, a
 * token header. It then dispatches through OkHttpUtil and returns before any reply arrives. The
 * class has no fields, so the methods share no state and need no call order; the only shared input
 * is the current user read from UserUtil. In each anonymous Callback, the library's onFailure and
 * any non-JSON body both end in onFilure, while a JSON body is parsed with Gson and its code
 * chooses between onSuccess and onFilure.
 */
package com.dallevan.model;

import com.dallevan.back.CallBack;
import com.dallevan.back.ListCallBack;
import com.dallevan.bean.AreaModelBean;
import com.dallevan.bean.AreaRecentlyBean;
import com.dallevan.bean.ComplainTimeBean;
import com.dallevan.bean.ComplaintBean;
import com.dallevan.bean.ComplaintClassBean;
import com.dallevan.bean.ComplaintDetailBean;
import com.dallevan.bean.ComplaintParamsBean;
import com.dallevan.bean.ComplaintSearchBean;
import com.dallevan.bean.GuideBean;
import com.dallevan.bean.TravelBean;
import com.dallevan.framework.bean.CommonResultBean;
import com.dallevan.framework.bean.CommonResultListBean;
import com.dallevan.framework.util.JSON;
import com.dallevan.framework.util.StringUtil;
import com.dallevan.framework.util.TypeConvertUtil;
import com.dallevan.util.UserUtil;

import app.link.CardUrlBuilder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.Callback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the complaint endpoints. Each method sends one request and reports back only through the
 * given callback. Success needs a well-formed JSON body whose code is "0". Any other code passes
 * the server's msg to onFilure.
 */
public class ComplaintModel {
    //复杂查询目标搜索列表
    public void getComplaintTargetList(String prmKey, String name, final CallBack<ComplaintSearchBean> callBack){
        // Both keys are always put, even when prmKey or name is null or empty.
        Map<String,String > params = new HashMap<>();
        params.put("prmKey",prmKey);
        params.put("name",name);
        // Every method builds its own HttpInfo from a new builder, so no header, parameter or URL
        // set by one call carries over into another.
        HttpInfo.Builder builder = HttpInfo.Builder();
        // In this class, request type 2 is always paired with doGetAsync and type 1 always with
        // doPostAsync, so changing one without the other mixes the two patterns.
        builder.setRequestType(2);
        // Only the relative endpoint path is written here. It goes through
        // CardUrlBuilder.buildCardUrl before setUrl, so renaming an endpoint touches just this
        // string.
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/complaintTargetList"));
        // This method never reads UserUtil and adds no token header, so it can be called before
        // anyone logs in. The time, area, class, ranking, guide, agency and nearby-area methods
        // below are the same.
        builder.addParams(params);
        HttpInfo request = builder.build();
        // getDefault is given this model instance, and doGetAsync returns at once. The outcome
        // reaches the caller only later through callBack, after this method has already returned.
        OkHttpUtil.getDefault(this)
                .doGetAsync(request, new Callback() {
                    @Override
                    public void onFailure(HttpInfo response) throws IOException {
                        // getRetDetail is passed on unchanged as the failure text, so the caller
                        // sees whatever detail the library recorded for the failed call.
                        String ret = response.getRetDetail();
                        callBack.onFilure(ret);
                    }

                    @Override
                    public void onSuccess(HttpInfo response) throws IOException {
                        // On success the same getRetDetail call yields the response body, which is
                        // checked before any parsing.
                        String ret = response.getRetDetail();
                        // A body that is not well-formed JSON goes to the failure handler, so the
                        // caller gets the raw body text through onFilure instead of a Gson parse
                        // exception.
                        if (!JSON.isJsonCorrect(ret)) {
                            // Here this is the anonymous handler, not ComplaintModel, so the call
                            // reaches the onFailure just above.
                            this.onFailure(response);
                            // The return keeps the Gson parse below from running on a body that
                            // has already been reported through onFilure. Without it, a bad body
                            // would produce a failure report and then a parse exception.
                            return;
                        }
                        // This response is parsed straight into ComplaintSearchBean without the
                        // CommonResultBean wrapper. Its code is compared as a number, unlike the
                        // other methods, which compare it with the string "0".
                        ComplaintSearchBean commonResultBean = new Gson().fromJson(ret, ComplaintSearchBean.class);
                        // Here getCode is compared with the number 0. A code of 0 hands the whole
                        // parsed bean to onSuccess, so the caller reads the search results from
                        // the same object that carries code and msg.
                        if(commonResultBean.getCode() == 0){
                            callBack.onSuccess(commonResultBean);
                        }else{
                            // Any nonzero code sends only msg to onFilure. The numeric code itself
                            // is not passed on.
                            callBack.onFilure(commonResultBean.getMsg());
                        }
                    }
                });
    }

    //获得投诉平均时间
    public void getComplaintTime(final CallBack<String> callBack){
        // The map stays empty, so no query values are sent for this endpoint.
        HashMap<String, String> params = new HashMap<>();
        // Like every GET here, the builder gets type 2 and an empty parameter map, so the request
        // carries only the URL built below.
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/complainTime"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this)
                .doGetAsync(request, new Callback() {
                    @Override
                    public void onFailure(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        callBack.onFilure(ret);
                    }

                    @Override
                    public void onSuccess(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        if (!JSON.isJsonCorrect(ret)) {
                            this.onFailure(response);
                            return;
                        }
                        // The TypeToken subclass keeps the generic argument, so Gson fills data as
                        // a ComplainTimeBean. With the raw class, data would come back as a
                        // generic map and getProcessTimeAvg could not be called on it.
                        CommonResultBean<ComplainTimeBean> commonResultBean = new Gson().fromJson(ret, new TypeToken<CommonResultBean<ComplainTimeBean>>(){}.getType());
                        if(commonResultBean.getCode().equals("0")){
                            // Only the average processing time reaches the caller. The rest of the
                            // returned data is not passed on.
                            callBack.onSuccess(commonResultBean.getData().getProcessTimeAvg());
                        }else{
                            // On failure the caller gets msg only, not the code or any data.
                            callBack.onFilure(commonResultBean.getMsg());
                        }
                    }
                });
    }

    //提交投诉
    public void submitComplaint(ComplaintParamsBean bean,final CallBack<String> callBack){
        // Reading the token, serializing and dispatching all happen inside this try. An exception
        // here is printed and then reported to the callback through onFilure.
        try {
            //处理类型参数
            bean.setChannel("2");
            bean.setMode("2");
            bean.setPriority("1");
            HttpInfo.Builder builder = HttpInfo.Builder();
            // Type 1 is paired with doPostAsync below, and the bean is sent as a JSON body instead
            // of query values.
            builder.setRequestType(1);
            builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/addComplainMobiExt"));
            // The token is read from the current user without a hasUser test. If that lookup
            // throws, control jumps to the catch before dispatch, so nothing is sent and onFilure
            // reports the exception.
            builder.addHead("token", UserUtil.getInstance().getUser().getToken());
            // The whole bean is serialized as the JSON body, so its field names become the request
            // keys.
            builder.addParamJson(new Gson().toJson(bean));
            HttpInfo request = builder.build();
            OkHttpUtil.getDefault(this)
                    .doPostAsync(request, new Callback() {
                        @Override
                        public void onFailure(HttpInfo response) throws IOException {
                            String ret = response.getRetDetail();
                            callBack.onFilure(ret);
                        }

                        @Override
                        public void onSuccess(HttpInfo response) throws IOException {
                            String ret = response.getRetDetail();
                            if (!JSON.isJsonCorrect(ret)) {
                                this.onFailure(response);
                                return;
                            }
                            // The raw CommonResultBean class is enough here because only code and
                            // msg are read; no typed data is needed.
                            CommonResultBean commonResultBean = new Gson().fromJson(ret, CommonResultBean.class);
                            if(commonResultBean.getCode().equals("0")){
                                // On success the caller receives the server's msg, not any data.
                                callBack.onSuccess(commonResultBean.getMsg());
                            }else{
                                callBack.onFilure(commonResultBean.getMsg());
                            }
                        }
                    });
        }catch (Exception E){
            // printStackTrace only logs. The same exception still goes to the caller on the next
            // line.
            E.printStackTrace();
            // getMessage returns null for an exception built without a message, so onFilure can
            // receive null from this path.
            callBack.onFilure(E.getMessage());
        }
    }
    //投诉地区列表
    public void getComplaintAreaList(final CallBack<AreaModelBean> callBack){
        // This request also has no query values and no token, so its reply depends only on the
        // endpoint.
        HashMap<String, String> params = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/areaList"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this)
                .doGetAsync(request, new Callback() {
                    @Override
                    public void onFailure(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        callBack.onFilure(ret);
                    }

                    @Override
                    public void onSuccess(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        if (!JSON.isJsonCorrect(ret)) {
                            this.onFailure(response);
                            return;
                        }
                        // The TypeToken gives Gson the AreaModelBean type for data, and the whole
                        // data object is passed to onSuccess. getComplaintTime, by contrast, takes
                        // one field out of its data.
                        CommonResultBean<AreaModelBean> commonResultBean = new Gson().fromJson(ret, new TypeToken<CommonResultBean<AreaModelBean>>(){}.getType());
                        if(commonResultBean.getCode().equals("0")){
                            callBack.onSuccess(commonResultBean.getData());
                        }else{
                            callBack.onFilure(commonResultBean.getMsg());
                        }
                    }
                });
    }

    //投诉分类列表
    public void getComplaintClassList(final ListCallBack<ComplaintClassBean> callBack){
        HashMap<String, String> params = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        // The class list takes no query values and reads no user, like the other list endpoints
        // before getComplaintList.
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/complaintClassList"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this)
                .doGetAsync(request, new Callback() {
                    @Override
                    public void onFailure(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        callBack.onFilure(ret);
                    }

                    @Override
                    public void onSuccess(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        if (!JSON.isJsonCorrect(ret)) {
                            this.onFailure(response);
                            return;
                        }
                        // The whole list wrapper is handed to the callback, so the caller reads
                        // the entries as well as code and msg from it. The ranking, guide, agency
                        // and complaint list methods below do the same.
                        CommonResultListBean<ComplaintClassBean> commonResultBean = new Gson().fromJson(ret, new TypeToken<CommonResultListBean<ComplaintClassBean>>(){}.getType());
                        if(commonResultBean.getCode().equals("0")){
                            callBack.onSuccess(commonResultBean);
                        }else{
                            callBack.onFilure(commonResultBean.getMsg());
                        }
                    }
                });
    }

    //投诉类型排行榜
    public void getComplaintTypeList(final ListCallBack<ComplaintBean> callBack){
        HashMap<String, String> params = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        // Apart from this path, the ranking method matches getComplaintEvaluateList line for line,
        // including the element type ComplaintBean.
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/queryComplainTypeRank"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this)
                .doGetAsync(request, new Callback() {
                    @Override
                    public void onFailure(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        callBack.onFilure(ret);
                    }

                    @Override
                    public void onSuccess(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        if (!JSON.isJsonCorrect(ret)) {
                            this.onFailure(response);
                            return;
                        }
                        // ComplaintBean is the element type here, in getComplaintEvaluateList and
                        // in getComplaintList. A field change in that bean affects how all three
                        // responses are parsed.
                        CommonResultListBean<ComplaintBean> commonResultBean = new Gson().fromJson(ret, new TypeToken<CommonResultListBean<ComplaintBean>>(){}.getType());
                        if(commonResultBean.getCode().equals("0")){
                            callBack.onSuccess(commonResultBean);
                        }else{
                            callBack.onFilure(commonResultBean.getMsg());
                        }
                    }
                });
    }

    //投诉地区排行榜
    public void getComplaintEvaluateList(final ListCallBack<ComplaintBean> callBack){
        HashMap<String, String> params = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        // Only this endpoint path differs from getComplaintTypeList. The parameters, parsing and
        // callback routing are the same.
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/queryComplainAreaEvaluateRank"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this)
                .doGetAsync(request, new Callback() {
                    @Override
                    public void onFailure(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        callBack.onFilure(ret);
                    }

                    @Override
                    public void onSuccess(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        if (!JSON.isJsonCorrect(ret)) {
                            this.onFailure(response);
                            return;
                        }
                        CommonResultListBean<ComplaintBean> commonResultBean = new Gson().fromJson(ret, new TypeToken<CommonResultListBean<ComplaintBean>>(){}.getType());
                        if(commonResultBean.getCode().equals("0")){
                            callBack.onSuccess(commonResultBean);
                        }else{
                            callBack.onFilure(commonResultBean.getMsg());
                        }
                    }
                });
    }

    //投诉引导信息
    public void getGuideList(final ListCallBack<GuideBean> callBack){
        HashMap<String, String> params = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        // The guide list has no query values and no token header, so its request is fixed apart
        // from the URL.
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/guideList"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this)
                .doGetAsync(request, new Callback() {
                    @Override
                    public void onFailure(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        callBack.onFilure(ret);
                    }

                    @Override
                    public void onSuccess(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        if (!JSON.isJsonCorrect(ret)) {
                            this.onFailure(response);
                            return;
                        }
                        // The TypeToken makes Gson build each list entry as a GuideBean. With a
                        // raw class, the entries would be generic maps and the caller's typed
                        // reads would fail.
                        CommonResultListBean<GuideBean> commonResultBean = new Gson().fromJson(ret, new TypeToken<CommonResultListBean<GuideBean>>(){}.getType());
                        if(commonResultBean.getCode().equals("0")){
                            callBack.onSuccess(commonResultBean);
                        }else{
                            callBack.onFilure(commonResultBean.getMsg());
                        }
                    }
                });
    }

    //旅行社列表
    public void getTravelAgencyList(final ListCallBack<TravelBean> callBack){
        HashMap<String, String> params = new HashMap<>();
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        // The agency list is fetched the same way as the guide list; only the endpoint and the
        // element type TravelBean differ.
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/travelAgencyList"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this)
                .doGetAsync(request, new Callback() {
                    @Override
                    public void onFailure(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        callBack.onFilure(ret);
                    }

                    @Override
                    public void onSuccess(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        if (!JSON.isJsonCorrect(ret)) {
                            this.onFailure(response);
                            return;
                        }
                        // TravelBean is the element type for the wrapper that goes to the
                        // ListCallBack on a code of "0".
                        CommonResultListBean<TravelBean> commonResultBean = new Gson().fromJson(ret, new TypeToken<CommonResultListBean<TravelBean>>(){}.getType());
                        if(commonResultBean.getCode().equals("0")){
                            callBack.onSuccess(commonResultBean);
                        }else{
                            callBack.onFilure(commonResultBean.getMsg());
                        }
                    }
                });
    }

    //投诉列表
    public void getComplaintList(int page, int size, String state, final ListCallBack<ComplaintBean> callBack){
        Map<String,String> params = new HashMap<>();
        // Paging values are converted because the parameter map only holds strings. For example,
        // page 1 and size 10 are sent as "1" and "10".
        params.put("page", TypeConvertUtil.intToString(page));
        // Neither page nor size is bounds-checked here, so zero or negative values are converted
        // and sent like any other.
        params.put("size",TypeConvertUtil.intToString(size));
        // state is sent only when StringUtil.isNotEmpty(state, true) accepts it. Otherwise the key
        // is left out of the request entirely, not sent empty.
        if (StringUtil.isNotEmpty(state, true)){
            params.put("state",state);
        }
        // uid is added only when a user is logged in. Without one, the request goes out without a
        // uid key.
        if (UserUtil.getInstance().hasUser()){
            params.put("uid",UserUtil.getInstance().getUser().getUid());
        }
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        // The token header uses the same hasUser test as uid. A logged-in call therefore carries
        // both uid and token, and an anonymous call carries neither, so the list can be fetched
        // before login.
        if (UserUtil.getInstance().hasUser()){
            builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        }
        // The URL is set after the header. Each builder call here sets a separate part of the
        // request.
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/queryComplainMobiExt"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this)
                .doGetAsync(request, new Callback() {
                    @Override
                    public void onFailure(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        callBack.onFilure(ret);
                    }

                    @Override
                    public void onSuccess(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        if (!JSON.isJsonCorrect(ret)) {
                            this.onFailure(response);
                            return;
                        }
                        // The paged entries are parsed as ComplaintBean, and the caller gets the
                        // whole wrapper to read the page contents from.
                        CommonResultListBean<ComplaintBean> commonResultBean = new Gson().fromJson(ret, new TypeToken<CommonResultListBean<ComplaintBean>>(){}.getType());
                        if(commonResultBean.getCode().equals("0")){
                            callBack.onSuccess(commonResultBean);
                        }else{
                            callBack.onFilure(commonResultBean.getMsg());
                        }
                    }
                });
    }

    //投诉评价
    public void getComplaintCommont(String id,String score,String evaluate,final CallBack<String> callBack){
        // The value of evaluate is stored under the key "evaluation". Any server-side rename has
        // to be made here, not in the parameter name.
        Map<String,String> params = new HashMap<>();
        // None of id, score or evaluate is checked for null or empty before it goes into the map.
        // Any validation has to happen in the caller.
        params.put("id",id);
        params.put("score",score);
        params.put("evaluation",evaluate);
        HttpInfo.Builder builder = HttpInfo.Builder();
        // Type 1 is paired with doPostAsync below, as in submitComplaint. These are the only two
        // posted requests in this class.
        builder.setRequestType(1);
        // The token is read without a hasUser test, as in the detail and cancel methods. These
        // methods therefore differ from getComplaintList, which checks for a user first.
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/updateComplainMobiExt"));
        // The same map is given to the builder twice, once serialized as JSON and once as the map
        // itself. Both come from params, so a key change here reaches both.
        builder.addParamJson(new Gson().toJson(params));
        builder.addParams(params);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this)
                .doPostAsync(request, new Callback() {
                    @Override
                    public void onFailure(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        callBack.onFilure(ret);
                    }

                    @Override
                    public void onSuccess(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        if (!JSON.isJsonCorrect(ret)) {
                            this.onFailure(response);
                            return;
                        }
                        // The raw class is parsed because only code and msg are read from the
                        // result.
                        CommonResultBean commonResultBean = new Gson().fromJson(ret, CommonResultBean.class);
                        if(commonResultBean.getCode().equals("0")){
                            // On success the caller receives the code string "0" rather than msg.
                            // cancelComplaint reports success the same way.
                            callBack.onSuccess(commonResultBean.getCode());
                        }else{
                            callBack.onFilure(commonResultBean.getMsg());
                        }
                    }
                });
    }

    //投诉详情
    public void getComplaintDetailInfo(String id, final CallBack<ComplaintDetailBean> callBack){
        Map<String, String> params = new HashMap<>();
        // id is the only query value and goes out together with the token header set next.
        params.put("id",id);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        // The token lookup happens before onBefore below, so if no user is present the caller gets
        // neither onBefore nor a result from this method.
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/queryComplainDetailMobiExt"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        // In this class, onBefore is called only here, before dispatch. Callers of the other
        // complaint methods never receive it.
        callBack.onBefore();
        OkHttpUtil.getDefault(this)
                .doGetAsync(request, new Callback() {
                    @Override
                    public void onFailure(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        callBack.onFilure(ret);
                    }

                    @Override
                    public void onSuccess(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        if (!JSON.isJsonCorrect(ret)) {
                            this.onFailure(response);
                            return;
                        }
                        // The TypeToken makes data a ComplaintDetailBean, which is handed to
                        // onSuccess unwrapped. msg is dropped on success.
                        CommonResultBean<ComplaintDetailBean> commonResultBean = new Gson().fromJson(ret, new TypeToken<CommonResultBean<ComplaintDetailBean>>(){}.getType());
                        if(commonResultBean.getCode().equals("0")){
                            callBack.onSuccess(commonResultBean.getData());
                        }else{
                            callBack.onFilure(commonResultBean.getMsg());
                        }
                    }
                });
    }

    //撤销投诉
    public void cancelComplaint(String id, final CallBack<String> callBack){
        Map<String, String> params = new HashMap<>();
        // The id is sent as a query value under the same "id" key as in the detail request,
        // together with the token header.
        params.put("id",id);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        // The token is read from the current user without a hasUser test, like the detail and
        // evaluation methods.
        builder.addHead("token", UserUtil.getInstance().getUser().getToken());
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/cancelComplaint"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this)
                .doGetAsync(request, new Callback() {
                    @Override
                    public void onFailure(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        callBack.onFilure(ret);
                    }

                    @Override
                    public void onSuccess(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        if (!JSON.isJsonCorrect(ret)) {
                            this.onFailure(response);
                            return;
                        }
                        // As with the evaluation call, only code and msg are read, so no TypeToken
                        // is needed.
                        CommonResultBean commonResultBean = new Gson().fromJson(ret, CommonResultBean.class);
                        if(commonResultBean.getCode().equals("0")){
                            callBack.onSuccess(commonResultBean.getCode());
                        }else{
                            callBack.onFilure(commonResultBean.getMsg());
                        }
                    }
                });
    }

    //投诉范围区域信息
    public void getAreaRecentlyInfo(String lng, String lat, final CallBack<AreaRecentlyBean> callBack){
        // The coordinates are passed on as the given strings. No range or format check is made
        // here.
        Map<String,String> params = new HashMap<>();
        params.put("lng",lng);
        params.put("lat",lat);
        HttpInfo.Builder builder = HttpInfo.Builder();
        builder.setRequestType(2);
        // No token header is added, so this lookup does not depend on a logged-in user.
        builder.setUrl(CardUrlBuilder.buildCardUrl("app/complaint/areaRecentlyInfo"));
        builder.addParams(params);
        HttpInfo request = builder.build();
        OkHttpUtil.getDefault(this)
                .doGetAsync(request, new Callback() {
                    @Override
                    public void onFailure(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        callBack.onFilure(ret);
                    }

                    @Override
                    public void onSuccess(HttpInfo response) throws IOException {
                        String ret = response.getRetDetail();
                        if (!JSON.isJsonCorrect(ret)) {
                            this.onFailure(response);
                            return;
                        }
                        // The TypeToken makes data an AreaRecentlyBean, and onSuccess receives
                        // that single object.
                        CommonResultBean<AreaRecentlyBean> commonResultBean = new Gson().fromJson(ret, new TypeToken<CommonResultBean<AreaRecentlyBean>>(){}.getType());
                        if(commonResultBean.getCode().equals("0")){
                            callBack.onSuccess(commonResultBean.getData());
                        }else{
                            // A nonzero code sends msg to onFilure, the same routing used by every
                            // CommonResultBean method in this class.
                            callBack.onFilure(commonResultBean.getMsg());
                        }
                    }
                });
    }

}
