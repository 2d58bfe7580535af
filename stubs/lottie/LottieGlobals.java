// Hands on to the served Lottie: lottie.LottieGlobals.asyncUpdates is L.getDefaultAsyncUpdates() (read when first used).
package lottie;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.L;

public final class LottieGlobals {
    public static final AsyncUpdates asyncUpdates = L.getDefaultAsyncUpdates();

    private LottieGlobals() {
    }
}
