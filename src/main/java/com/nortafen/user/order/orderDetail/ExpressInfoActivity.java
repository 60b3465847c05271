/*
 * Shows the tracking details for an order's shipment. onCreate binds the views and reads the order
 * passed through the intent. initView fills the header and sets up the list. initData then asks
 * the server for tracking by shipment number and fills the list, phone and status from the reply.
 * initView must run before initData, because the reply handler writes into the adapter that
 * initView creates.
 */
package com.nortafen.user.order.orderDetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvatro.android.request.HttpSubscriber;
import com.ixvatro.android.request.HttpSuccessListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nortafen.user.R;
import com.nortafen.user.common.APIWrapper;
import com.nortafen.user.common.CommonActivity;
import com.nortafen.user.order.orderDetail.adapter.ExpressAdapter;
import com.nortafen.user.order.orderDetail.entity.Express;
import com.nortafen.user.order.orderDetail.entity.OrderDetailData;

import java.util.HashMap;
import java.util.Map;

public class ExpressInfoActivity extends CommonActivity {
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.express_no)
    TextView expressNo;
    @BindView(R.id.phone)
    TextView phone;
    /**
     * Created in initView; the request callback pushes the tracking entries into it.
     */
    private ExpressAdapter adapter;
    /**
     * Set once in onCreate from the intent data and read by both init methods, so a missing extra
     * or one of another type fails right there.
     */
    OrderDetailData data;
    private String TAG=getClass().getName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express_info);
        // Binding has to come before initView, which writes into the bound views.
        ButterKnife.bind(this);
        data = (OrderDetailData) getIntentData();
        initView();
        initData();
    }

    private void initView() {
        // Reads the first entry of orderDetails, so the order needs at least one detail. The image
        // path is appended to a fixed host, and a failed load shows the default image.
        Glide.with(this).load("https://oss.images.example/" + data.orderDetails.get(0).headPic).apply(new RequestOptions().centerCrop().error(R.mipmap.img_default)).into(goodsImg);
        name.setText(data.wuliuname);
        expressNo.setText(data.wuliuno);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycle.setLayoutManager(manager);
        adapter = new ExpressAdapter(this);
        recycle.setAdapter(adapter);

    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // The query key is the shipment number stored in the order.
        map.put("wuliuno", data.wuliuno);
        APIWrapper.getInstance().queryWuliu(map).compose(HttpSubscriber.applySchedulers(this)).subscribe(new HttpSubscriber(new HttpSuccessListener<Express>() {
            @Override
            public void success(Express express) {
                Log.e(TAG, "success: ====="+express );
                // 1000 is the only code treated as success. Any other code shows the server's
                // reason as a toast and leaves the views as initView set them.
                if (express.result.error_code==1000){
                    adapter.setDatas(express.result.result.data);
                    phone.setText(express.result.result.information.tel);
                    // States 0 to 4 map to no record, in transit, out for delivery, signed for and
                    // problem parcel. Any other value leaves the status text as it was.
                    switch (express.result.result.state){
                        case 0:status.setText("无记录");
                           break;
                        case 1:status.setText("在途中");
                            break;
                        case 2:status.setText("派送中");
                            break;
                        case 3:status.setText("已签收");
                            break;
                        case 4:status.setText("问题件");
                            break;
                        default:
                    }
                }else {
                    Toast.makeText(ExpressInfoActivity.this, express.result.reason, Toast.LENGTH_SHORT).show();
                }
            }
        }));
    }

}
