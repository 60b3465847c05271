/*
 * Starts an Alipay payment on a background thread and handles its result on the thread that owns
 * mHandler. payForALiPay stores the activity and ids in static fields, then posts the SDK result
 * map back as an SDK_PAY_FLAG message. The handler branches on the result status and on
 * App.rechargeType to open a result screen and report the payment to the server, then clears the
 * shared state. Callers must set App.rechargeType and the App fields that type needs before
 * calling payForALiPay. payForWeiXin only builds and sends a WeChat pay request; its outcome never
 * reaches mHandler.
 */
package com.nortafen.user.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.nortafen.user.allCountry.bean.TogetherOrderData;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.App;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.me.fragment.MemberActivity;
import com.nortafen.user.pay.PayNext2Activity;
import com.nortafen.user.pay.PayNextActivity;
import com.nortafen.user.pay.entity.MobileBillData;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BCPayUtils {

    /**
     * The message "what" code that marks a message as an Alipay result; mHandler ignores any other
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Holds the screen that started the payment until its result is handled, then it is set to
     * null, so each result needs a fresh payForALiPay call.
     */
    private static Activity activity;
    /**
     * Overwritten on every payForALiPay call, even when payInfo is empty; for types 1 to 3 a
     * non-empty value is needed before anything happens on success.
     */
    private static String mUserRechargeId = "";
    private static String mUserId = "";

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by payV2, as set in payForALiPay; the cast is
                    // unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Compared as a string, so a null status falls through to the failure branch
                    // rather than throwing.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.COURSE_PAY));
                        // App.rechargeType must be non-null here, since equals is called on it;
                        // each recharge type is matched as an exact string.
                        if (App.rechargeType.equals("1")) {//购买话费
                            // If the id is empty, a successful type 1 payment opens no screen and
                            // sends no request; only the COURSE_PAY event and the final reset
                            // happen.
                            if (!TextUtils.isEmpty(mUserRechargeId)) {
                                Intent intent = new Intent(activity, PayNext2Activity.class);
                                intent.putExtra("type", "ok");
                                activity.startActivity(intent);
                                // The activity is finished before the request is sent; the request
                                // reads no activity state, so it still runs.
                                activity.finish();

                                Map<String, String> params = new HashMap<>();
                                params.put("userRechargeId", mUserRechargeId);
                                // Sends the server notice without waiting for or using its reply,
                                // because the success callback is empty.
                                APIWrapper.getInstance().payMobileBill(params)
                                        .compose(HttpSubscriber.applySchedulers())
                                        .subscribe(new HttpSubscriber(new HttpSuccessListener<MobileBillData>() {
                                            @Override
                                            public void success(MobileBillData result) {

                                            }
                                        }));
                            }
                        } else if (App.rechargeType.equals("2")) {//购买燃气卡
                            if (!TextUtils.isEmpty(mUserRechargeId)) {
                                Intent intent = new Intent(activity, PayNext2Activity.class);
                                intent.putExtra("type", "ok");
                                activity.startActivity(intent);
                                activity.finish();

                                Map<String, String> params = new HashMap<>();
                                params.put("itemId", App.itemId);
                                // The id sent comes from App.userRechargeId; the value passed to
                                // payForALiPay only decides whether this branch runs.
                                params.put("userRechargeId", App.userRechargeId);
                                params.put("gasCardTel", App.gasCardTel);
                                params.put("gasCardName", App.gasCardName);
                                // The gas card number comes from the shared App.rechargeAccount
                                // field.
                                params.put("gasCardNo", App.rechargeAccount);
                                APIWrapper.getInstance().gasCardPayBill(params)
                                        .compose(HttpSubscriber.applySchedulers())
                                        .subscribe(new HttpSubscriber(new HttpSuccessListener<MobileBillData>() {
                                            @Override
                                            public void success(MobileBillData result) {

                                            }
                                        }));
                            }
                        } else if (App.rechargeType.equals("3")) {//购买水煤费
                            if (!TextUtils.isEmpty(mUserRechargeId)) {
                                Intent intent = new Intent(activity, PayNext2Activity.class);
                                intent.putExtra("type", "ok");
                                activity.startActivity(intent);
                                activity.finish();

                                Map<String, String> params = new HashMap<>();
                                params.put("itemId", App.itemId);
                                params.put("payPrice", App.payPrice);
                                params.put("userRechargeId", mUserRechargeId);
                                params.put("rechargeAccount", App.rechargeAccount);
                                params.put("userId", mUserId);
                                // The service type comes from App.lifeType, which the caller must
                                // set before paying.
                                params.put("type", App.lifeType);
                                APIWrapper.getInstance().waterCoalPyBill(params)
                                        .compose(HttpSubscriber.applySchedulers())
                                        .subscribe(new HttpSubscriber(new HttpSuccessListener<MobileBillData>() {
                                            @Override
                                            public void success(MobileBillData result) {

                                            }
                                        }));
                            }
                        } else if (App.rechargeType.equals("4")) {//推广充值
                            // Unlike types 1 to 3, type 4 is not gated on mUserRechargeId; it
                            // always navigates and notifies the server.
                            Intent intent = new Intent(activity, PayNext2Activity.class);
                            intent.putExtra("type", "ok");
                            activity.startActivity(intent);
                            activity.finish();
                            // GENERALIZE is posted on both success and failure for type 4, so
                            // listeners refresh whatever the outcome.
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.GENERALIZE));

                            Map<String, String> params = new HashMap<>();
                            params.put("id", App.orderId);
                            // The pay type is the fixed value "1" for this Alipay path, not taken
                            // from the caller.
                            params.put("payType", "1");
                            // AppDiskCache.getLogin() must return a non-null login here, or this
                            // line throws.
                            params.put("userId", String.valueOf(AppDiskCache.getLogin().userId));
                            params.put("money", App.orderMoney);
                            APIWrapper.getInstance().updatePaymentMoney(params)
                                    .compose(HttpSubscriber.applySchedulers())
                                    .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                                        @Override
                                        public void success(Boolean bln) {

                                        }
                                    }));
                        } else if (App.rechargeType.equals("100")) {

                            // Type 100 opens no screen and leaves the activity running; it only
                            // logs and posts the red packet event.
                            Log.e("tag", "onResp: ========" + App.redPacketId);
                            // App.redPacketId must be a decimal integer string, since
                            // Integer.valueOf throws NumberFormatException otherwise.
                            EventBus.getDefault().post(new BaseEventData<Object>(InteractionFlag.Event.INTERACTION_RED_PACKET.ordinal(), Integer.valueOf(App.redPacketId)));
                        } else if (App.rechargeType.equals("6")) {

                            Intent intent = new Intent(activity, PayNext2Activity.class);
                            intent.putExtra("type", "ok");
                            activity.startActivity(intent);
                            activity.finish();
                            // The group order must have been cached before paying; a null result
                            // makes the next field reads throw.
                            TogetherOrderData data = AppDiskCache.getTogetherOrder();
                            Map<String, String> params = new HashMap<>();
                            params.put("goodsId", data.goodsId);
                            params.put("groupId", data.groupId);
                            params.put("userId", String.valueOf(AppDiskCache.getLogin().userId));
                            params.put("payType", data.payType);
                            params.put("bussId", data.bussId);
                            params.put("togetherBuyId", data.togetherBuyId);
                            // The payment order number sent is the raw synchronous result string
                            // from the SDK, the same value read into resultInfo.
                            params.put("payOrderNumber", payResult.getResult());
                            params.put("price", data.price);
                            params.put("redpackage", data.redpackage);
                            params.put("returnMoney", data.returnMoney);
                            params.put("userName", data.userName);
                            params.put("goodsAddress", data.goodsAddress);
                            params.put("phone", data.phone);
                            params.put("remak", data.remak);
                            params.put("ulng", data.ulng);
                            params.put("ulat", data.ulat);
                            params.put("goods", data.goods);
                            params.put("invoiceHead", data.invoiceHead);
                            params.put("invoiceNumber", data.invoiceNumber);


                            APIWrapper.getInstance().togetherBuyGoodsPaySuccess(params)
                                    .compose(HttpSubscriber.applySchedulers())
                                    .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                                        @Override
                                        public void success(Boolean bln) {

                                        }
                                    }));
                        } else if (App.rechargeType.equals("101")) {

                            // Type 101 only shows the success screen and sends no server request.
                            Intent intent = new Intent(activity, PayNext2Activity.class);
                            intent.putExtra("type", "ok");
                            activity.startActivity(intent);
                            activity.finish();

                        } else if (App.rechargeType.equals("102")){
                            // Type 102 stays on the current screen;
                            // MemberActivity.refreshVipAndFinish does the refresh and closing
                            // instead of the startActivity and finish used by the other types.
                            Toast.makeText(activity,"开通会员成功!",Toast.LENGTH_SHORT).show();
                            MemberActivity.refreshVipAndFinish(activity);
                        } else {
                            // Any other type, including an empty one, goes to PayNextActivity
                            // rather than PayNext2Activity.
                            Intent intent = new Intent(activity, PayNextActivity.class);
                            intent.putExtra("type", "ok");
                            activity.startActivity(intent);
                            activity.finish();
                        }

                    } else if (TextUtils.equals(resultStatus, "8000")) {

                        // The "8000" status only shows a toast; nothing is sent and no screen
                        // opens, but the state is still reset below.
                        Toast.makeText(activity, "支付结果确认中!", Toast.LENGTH_SHORT).show();

                    } else {

                        // Any status other than "9000" or "8000", null included, counts as
                        // failure; for type 4 the server is told the order failed before the
                        // screen logic runs.
                        if (App.rechargeType.equals("4")) {//推广充值
                            EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.GENERALIZE));
                            Map<String, String> params = new HashMap<>();
                            params.put("id", App.orderId);
                            APIWrapper.getInstance().failPaymentMoney(params)
                                    .compose(HttpSubscriber.applySchedulers())
                                    .subscribe(new HttpSubscriber(new HttpSuccessListener<Boolean>() {
                                        @Override
                                        public void success(Boolean bln) {

                                        }
                                    }));
                        }

                        // Order matters: a non-empty mUserRechargeId wins over the type, so, for
                        // example, type 100 with id "42" still opens PayNext2Activity with "no".
                        if (!TextUtils.isEmpty(mUserRechargeId)) {
                            Intent intent = new Intent(activity, PayNext2Activity.class);
                            intent.putExtra("type", "no");
                            activity.startActivity(intent);
                            activity.finish();
                            Toast.makeText(activity, "支付失败!", Toast.LENGTH_SHORT).show();
                        } else if (App.rechargeType.equals("4")) {//推广充值
                            Intent intent = new Intent(activity, PayNext2Activity.class);
                            intent.putExtra("type", "no");
                            activity.startActivity(intent);
                            activity.finish();
                            Toast.makeText(activity, "支付失败!", Toast.LENGTH_SHORT).show();
                        } else if (App.rechargeType.equals("100") || App.rechargeType.equals("6")|| App.rechargeType.equals("102") ||  App.rechargeType.equals("101")) {
                            // These four types only show the failure toast and keep the current
                            // screen open.
                            Toast.makeText(activity, "支付失败!", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent(activity, PayNextActivity.class);
                            intent.putExtra("type", "no");
                            activity.startActivity(intent);
                            activity.finish();
                            Toast.makeText(activity, "支付失败!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Runs after every result, whatever its status, so the next payment starts
                    // from an empty type and needs payForALiPay to set the activity again.
                    App.rechargeType = "";
                    activity = null;
                    break;
                }
                default:
                    break;
            }
        }

    };

    /**
     * Stores the ids and activity in static fields, then runs the blocking payV2 call on a new
     * thread and returns at once; the result arrives later in mHandler.
     */
    public static void payForALiPay(Activity activity, String payInfo, String userRechargeId, String userId) {
        BCPayUtils.mUserRechargeId = userRechargeId;
        BCPayUtils.mUserId = userId;
        // An empty payInfo returns before the activity is stored or any thread starts, so no
        // result message is ever sent; the ids are already overwritten.
        if (TextUtils.isEmpty(payInfo)) {
            return;
        }

        BCPayUtils.activity = activity;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // Uses the activity parameter captured by the Runnable, not the static field, so
                // clearing the field later does not affect this call.
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs off the calling
                // thread; the second argument asks the SDK to show its loading view.
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map to mHandler, moving it from the worker thread to the
                // handler's thread.
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds a WeChat PayReq from server-supplied fields and sends it; this method neither waits
     * for nor handles the payment result.
     */
    public static void payForWeiXin(Activity activity, String appId, String partnerId,
                                    String prepayId, String nonceStr, String timeStamp, String packageValue,
                                    String sign) {
        // The API is created without an app id and registered with appId just before sending,
        // which must happen before sendReq.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);

        PayReq payReq = new PayReq();

        // Checked before filling the request, so without the WeChat app installed only a toast is
        // shown and nothing is sent.
        if (!msgApi.isWXAppInstalled()) {
            Toast.makeText(activity, "请先安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }

        payReq.appId = appId;        //应用ID
        payReq.partnerId = partnerId;		    //商户号
        payReq.prepayId = prepayId;		    //预支付交易会话ID
        payReq.nonceStr = nonceStr;			    //随机字符串
        payReq.timeStamp = timeStamp;	//时间戳
        payReq.packageValue = packageValue;		    //扩展字段
        payReq.sign = sign;			    //签名数据
        // Every request carries the same fixed extra data string.
        payReq.extData = "app data";

		/*
		* 将从服务器获取的参数构成请求传递给微信
		*/
        msgApi.registerApp(appId);
        msgApi.sendReq(payReq);
    }

}
