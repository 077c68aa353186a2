// Stand-in for Tencent IM SDK TIMFriendshipManager: keeps this process's friends in memory and answers on the main thread (30001 "Err_SNS_FriendAdd_Friend_Exist" for a friend already added, error 6017 for an empty identifier).
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.imsdk.friendship.TIMFriendRequest;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.HashSet;
import java.util.Set;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private final Set<String> friends = new HashSet<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void addFriend(TIMFriendRequest request, final TIMValueCallBack<TIMFriendResult> callback) {
        final String identifier = request.getIdentifier();
        if (TextUtils.isEmpty(identifier)) {
            main.post(() -> callback.onError(6017, "invalid parameters"));
            return;
        }
        final TIMFriendResult result;
        // Unlike the IM SDK, which asks its server, any new identifier is added at once and kept
        // only in this process.
        synchronized (friends) {
            result = friends.add(identifier)
                    ? new TIMFriendResult(identifier, 0, "")
                    : new TIMFriendResult(identifier, 30001, "Err_SNS_FriendAdd_Friend_Exist");
        }
        main.post(() -> callback.onSuccess(result));
    }
}
