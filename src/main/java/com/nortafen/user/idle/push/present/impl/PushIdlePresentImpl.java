/*
 * Collects the fields of a goods post from the view, uploads any local images first, then sends
 * the post through addIdleGoods; it also runs a popup list where the user drills down through
 * areas. The picker and the post share state: each tap stores ids in provinceId or cityUpId, and
 * push prefers those over the view's own city and area ids. getAreaData fetches the children of
 * cityId, and the pick ends once that result is empty or its first entry has deptPath "5". Posting
 * success finishes the activity; failures show the message.
 */
package com.nortafen.user.idle.push.present.impl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvatro.android.circle.common.InteractionFlag;
import com.ixvatro.android.common.BaseEventData;
import com.ixvatro.android.common.IBaseInteraction;
import com.nortafen.user.R;
import com.nortafen.user.common.AppDiskCache;
import com.nortafen.user.idle.push.adapter.AreaLvAdapter;
import com.nortafen.user.idle.push.entity.AreaData;
import com.nortafen.user.idle.push.model.PushIdleInteraction;
import com.nortafen.user.idle.push.model.impl.PushIdleInteractionImpl;
import com.nortafen.user.idle.push.present.PushIdlePresent;
import com.nortafen.user.idle.push.view.PushIdleView;
import com.nortafen.user.login.entity.LoginData;
import com.nortafen.user.me.setUp.feedBack.entity.ImageItem;
import com.nortafen.user.utils.BCPopUpWindowsUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PushIdlePresentImpl implements PushIdlePresent, IBaseInteraction.BaseListener<Boolean>{
    private PushIdleView mView;
    /**
     * Parent id for the next area query; "1" is where each picker session starts, and onDismiss
     * puts it back.
     */
    private String cityId = "1";
    /**
     * Names tapped so far in this session, joined by single spaces; posted through EventBus when
     * the pick ends.
     */
    private String cityName = "";
    private String cityUpId = "";
    /**
     * Copy of cityUpId and cityUpName, taken in getArea when the TextView already has text.
     */
    private String cityUpId2 = "";
    private String cityUpName = "";
    private String cityUpName2 = "";
    private String provinceId = "";
    /**
     * Ids saved when a pick completes; onDismiss restores provinceId and cityUpId from them, so a
     * pick abandoned halfway does not change what push sends.
     */
    private String lastProvinceId = "";
    private String lastCityUpId = "";
    private PopupWindow mPop;
    private AreaLvAdapter areaLvAdapter;
    private PushIdleInteraction mInteraction;
    private List<AreaData> areaDatas = new ArrayList<>();
    /**
     * Local image paths waiting for upload; cleared at the start of each push.
     */
    private List<String> list = new ArrayList<>();
    private LoginData loginData = new LoginData();

    /**
     * Keeps the cached login if there is one, otherwise an empty LoginData, whose userId push
     * sends.
     */
    public PushIdlePresentImpl(PushIdleView mView) {
        if (AppDiskCache.getLogin() != null) {
            loginData = AppDiskCache.getLogin();
        }
        this.mView = mView;
        mInteraction = new PushIdleInteractionImpl();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void getArea(TextView v, View view) {
        // Only when the area text already shows a choice are the current cityUpId and name copied
        // into the second pair.
        if (!TextUtils.isEmpty(v.getText().toString())) {
            cityUpId2 = cityUpId;
            cityUpName2 = cityUpName;
        }
        View  contentView = LayoutInflater.from(mView.getCurrentActivity()).inflate(R.layout.dialog_area, null);
        // The helper takes 0.3f here; onDismiss sets the background alpha back to 1f.
        mPop = BCPopUpWindowsUtils.getIstnace().getPopUpWindows(contentView, 0, 0, mView.getCurrentActivity(),  0.3f, true, R.style.register_popp_anim).showCenterOfView(view);
        ImageView btnClose = (ImageView) contentView.findViewById(R.id.btn_close);
        ListView lvArea = (ListView) contentView.findViewById(R.id.lv_area);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPop.dismiss();
            }
        });
        areaLvAdapter = new AreaLvAdapter(mView.getCurrentActivity(), R.layout.item_select_area);
        lvArea.setAdapter(areaLvAdapter);
        // Loads the children of cityId ("1" in a fresh session) into the new adapter.
        getAreaData();
        lvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AreaData areaData = (AreaData) adapterView.getItemAtPosition(i);
                // Builds the path text: tapping A then B gives "A B".
                if (TextUtils.isEmpty(cityName)) {
                    cityName = areaData.name;
                }else {
                    cityName = cityName + " " + areaData.name;
                }
                // The tapped item becomes the parent of the next query, so each tap moves one
                // level down.
                cityId = areaData.id;
                if (areaData.deptPath.equals("3")) {
                    provinceId = areaData.id;
                }
                if (areaData.deptPath.equals("4")) {
                    cityUpId = areaData.id;
                    cityUpName = areaData.name;
                }
                // Fetching again either fills the list with the next level or ends the pick,
                // posting cityName and closing the popup.
                getAreaData();
            }
        });
        // Restores full window alpha and resets cityName and cityId, so the next opening starts
        // from the top. provinceId and cityUpId go back to the last finished pick.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                BCPopUpWindowsUtils.setBackgroundAlpha(mView.getCurrentActivity(), 1f);
                cityName = "";
                cityId = "1";
                provinceId = lastProvinceId;
                cityUpId = lastCityUpId;
            }
        });
    }

    @Override
    public void push(final List<ImageItem> imgList) {
        // An empty list stops here with a message, so nothing is posted without images.
        if (imgList.size() == 0) {
            mView.showMsg("请添加图片");
            return;
        }
        final StringBuilder imageBuilder = new StringBuilder();
        list.clear();
        for (ImageItem item : imgList) {
            // Local items must be uploaded first; other paths are already remote and go straight
            // into the comma list.
            if (item.isLocal) {
                list.add(item.path);
            }else {
                imageBuilder.append(item.path).append(",");
            }
        }
        // With local files the post waits for the upload callback; remote paths from the loop come
        // first and uploaded ones after, e.g. "r1,u1,u2".
        if (!list.isEmpty()) {
            mInteraction.uploadIcon(list, mView.getCurrentActivity(), new IBaseInteraction.BaseListener<List<String>>() {
                @Override
                public void success(List<String> data) {
                    for (int i = 0; i <data.size() ; i++) {
                        imageBuilder.append(data.get(i)).append(",");
                    }
                    if (imageBuilder.length() > 0) {
                        // Drops the trailing comma left by the append loop.
                        imageBuilder.deleteCharAt(imageBuilder.length() - 1);
                        picture = imageBuilder.toString();
                    }
                    push(picture);
                }

                @Override
                public void error(String message) {
                    // An upload failure shows the message and nothing is posted.
                    mView.showMsg(message);
                }
            });
        }else {
            if (imageBuilder.length() > 0) {
                imageBuilder.deleteCharAt(imageBuilder.length() - 1);
                picture = imageBuilder.toString();
            }
            push(picture);
        }
    }
    private String picture;

    /**
     * Sends every post field as a string; cityId and areaId come from the picker when it set
     * provinceId or cityUpId, else from the view.
     */
    private void push(String picture) {
        Map<String, String> params = new HashMap<>();
        params.put("id", mView.getId());
        params.put("name", mView.getName());
        params.put("summary", mView.getContent());
        params.put("picture", picture);
        params.put("newPrice", mView.getNowPrice());
        params.put("oldPrice", mView.getOldPrice());
        params.put("cityId", TextUtils.isEmpty(provinceId)? mView.getCityId():provinceId);
        params.put("areaId", TextUtils.isEmpty(cityUpId)? mView.getAreaId():cityUpId);
        params.put("phone", mView.getPhone());
        params.put("userId", String.valueOf(loginData.userId));
        mInteraction.addIdleGoods(params, mView.getCurrentActivity(), this);
    }

    /**
     * Asks for the children of cityId. An empty result, or one whose first entry has deptPath "5",
     * ends the pick: cityName goes out as a REGISTER_SELECT_ADDRESS event, provinceId and cityUpId
     * are saved as the last pick, and the popup closes. Otherwise the list shows the new level.
     */
    private void getAreaData(){
        Map<String, String> map = new HashMap<>();
        map.put("parentId", cityId);
        mInteraction.getCityByPid(map, mView.getCurrentActivity(), new IBaseInteraction.BaseListener<List<AreaData>>() {
            @Override
            public void success(List<AreaData> areaDatas) {
                if (areaDatas.size() > 0) {
                    PushIdlePresentImpl.this.areaDatas = areaDatas;
                    if (PushIdlePresentImpl.this.areaDatas.get(0).deptPath.equals("5")) {
                        EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.REGISTER_SELECT_ADDRESS.ordinal(), cityName));
                        // Saving must happen before dismiss, because onDismiss copies these back
                        // into provinceId and cityUpId.
                        lastProvinceId = provinceId;
                        lastCityUpId = cityUpId;
                        mPop.dismiss();
                    } else {
                        areaLvAdapter.setData(areaDatas);
                    }
                }else {
                    EventBus.getDefault().post(new BaseEventData<>(InteractionFlag.Event.REGISTER_SELECT_ADDRESS.ordinal(), cityName));
                    lastProvinceId = provinceId;
                    lastCityUpId = cityUpId;
                    mPop.dismiss();
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * Result of addIdleGoods: true shows a message and closes the activity; false does nothing.
     */
    @Override
    public void success(Boolean aBoolean) {
        if (aBoolean) {
            mView.showMsg("添加成功");
            mView.getCurrentActivity().finish();
        }
    }

    @Override
    public void error(String message) {
        mView.showMsg(message);
    }
}
