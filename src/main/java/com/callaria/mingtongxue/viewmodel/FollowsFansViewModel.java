/*
 * Holds two friend lists that are built once in the constructor, one for follows and one for fans.
 * Both are backed by the same SocialRepository, which is also passed to the base post view model.
 * getFriendLive selects a list by type, so repeated calls for the same type return the same
 * instance.
 */
package com.callaria.mingtongxue.viewmodel;

import a4.Intrinsics;

import androidx.compose.runtime.internal.StabilityInferred;

import com.callaria.mingtongxue.repository.SocialRepository;
import com.callaria.mingtongxue.viewmodel.live.FriendLive;
import com.callaria.mingtongxue.viewmodel.live.FriendType;

import w0.NoWhenBranchMatchedException;

@StabilityInferred(parameters = 0)
public final class FollowsFansViewModel extends BasePostViewModel {
    public static final int $stable = 8;
    private final FriendLive fansFriendLive;
    private final FriendLive followFriendLive;

    public FollowsFansViewModel(final SocialRepository repository) {
        super(repository);
        this.followFriendLive = new FriendLive(FriendType.Follows.INSTANCE, repository);
        this.fansFriendLive = new FriendLive(FriendType.Fans.INSTANCE, repository);
    }

    public final FriendLive getFriendLive(FriendType friendType) {
        if (Intrinsics.areEqual(friendType, FriendType.Follows.INSTANCE)) {
            return followFriendLive;
        }
        if (Intrinsics.areEqual(friendType, FriendType.Fans.INSTANCE)) {
            return fansFriendLive;
        }
        // Any friend type other than the Follows and Fans instances ends here with an exception.
        throw new NoWhenBranchMatchedException(5);
    }
}
