// Stand-in for the RongCloud IMKit user/group info cache. Unknown ids are asked of the app's
// providers (set through RongIM); a provider may answer null and refresh the cache later.
package io.rong.imkit.userInfoCache;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RongUserInfoManager {
    private static final RongUserInfoManager sInstance = new RongUserInfoManager();

    private final Map<String, UserInfo> mUsers = new HashMap<>();
    private final Map<String, Group> mGroups = new HashMap<>();
    private final Map<String, GroupUserInfo> mGroupUsers = new HashMap<>();
    private RongIM.UserInfoProvider mUserInfoProvider;
    private RongIM.GroupInfoProvider mGroupInfoProvider;
    private RongIM.GroupUserInfoProvider mGroupUserInfoProvider;
    private boolean mCacheUserInfo, mCacheGroupInfo, mCacheGroupUserInfo;

    public static RongUserInfoManager getInstance() {
        return sInstance;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider provider, boolean cache) {
        mUserInfoProvider = provider;
        mCacheUserInfo = cache;
    }

    public void setGroupInfoProvider(RongIM.GroupInfoProvider provider, boolean cache) {
        mGroupInfoProvider = provider;
        mCacheGroupInfo = cache;
    }

    public void setGroupUserInfoProvider(RongIM.GroupUserInfoProvider provider, boolean cache) {
        mGroupUserInfoProvider = provider;
        mCacheGroupUserInfo = cache;
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo info = mUsers.get(userId);
        if (info == null && mUserInfoProvider != null) {
            // The provider is called at once on the caller's thread and its answer returned,
            // unlike IMKit's manager, which asks it on a worker thread and meanwhile returns what
            // the cache holds.
            info = mUserInfoProvider.getUserInfo(userId);
            if (info != null && mCacheUserInfo) mUsers.put(userId, info);
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) return null;
        Group group = mGroups.get(groupId);
        if (group == null && mGroupInfoProvider != null) {
            group = mGroupInfoProvider.getGroupInfo(groupId);
            if (group != null && mCacheGroupInfo) mGroups.put(groupId, group);
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        String key = groupId + "/" + userId;
        GroupUserInfo info = mGroupUsers.get(key);
        if (info == null && mGroupUserInfoProvider != null) {
            info = mGroupUserInfoProvider.getGroupUserInfo(groupId, userId);
            if (info != null && mCacheGroupUserInfo) mGroupUsers.put(key, info);
        }
        return info;
    }

    public void setUserInfo(UserInfo info) {
        if (info != null && info.getUserId() != null) mUsers.put(info.getUserId(), info);
    }

    public void setGroupInfo(Group group) {
        if (group != null && group.getId() != null) mGroups.put(group.getId(), group);
    }

    public void setGroupUserInfo(GroupUserInfo info) {
        if (info != null) mGroupUsers.put(info.getGroupId() + "/" + info.getUserId(), info);
    }
}
