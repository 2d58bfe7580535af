// Stand-in for the Pangle (ByteDance) ad SDK's TTAdNative (ads are not served): every reward video
// load ends in onError.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    TTAdNative() {
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        listener.onError(-1, "Ads are not served in this build");
    }
}
