/*
 * Works as a one-argument callback whose kind, fixed at construction, decides how the owner and
 * argument are cast. Kind 1 takes an access token, builds a Retrofit DciApi and requests DCI info
 * for this device. Its success path wraps a new kind-0 handler, which logs the info and passes it
 * to HomeActivity.applyDciInfo on an IO coroutine. Any other kind treats the owner as a
 * HomePagerFragment and maps each HomeState to a video controller call plus an overlay change.
 */
package com.dorvinia.app.fennovel.ui.home

import android.os.Build
import auth.AccessToken
import app.fennovel.callbacks.ErrorHandlerFunction
import com.google.common.reflect.w_2
import dci.DciApi
import dci.DciInfo
import device.DeviceChipset
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger3 as Logger
import network.ResponseConverterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.home.HomeState
import app.home.HomeStateBusy
import app.home.HomeStateIdle
import app.home.HomeStatePaused
import app.home.HomeStateReady
import app.home.HomeStateStopped
import app.home.TemplateOpenedState
import app.home.TemplateSelectedState

// kind 0 handles the DCI info result, 1 the auth token result, any other value a home state change
class HomeStateHandler (private val owner: Any, private val kind:Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when(kind){
            0->{
                val dciInfo = p1 as DciInfo
                // For kinds 0 and 1 the owner must be a HomeActivity, or this cast throws.
                val activity: HomeActivity = this.owner as HomeActivity
                Logger.log("dci information: $dciInfo")
                // applyDciInfo runs on Dispatchers.IO in a new scope, not on the thread that
                // delivered the info.
                CoroutineScope(Dispatchers.IO).launch {
                    activity.applyDciInfo(dciInfo)
                }
            }
            1->{
                val tokenResponse = p1 as AccessToken
                val activity: HomeActivity = this.owner as HomeActivity
                Logger.log("AuthToken Success")
                val jwtToken = tokenResponse.getAccessToken()
                val retrofitBuilder = Retrofit.Builder()
                // Responses pass through ResponseConverterFactory(0) and calls return RxJava2
                // types. The base URL comes from the dci.baseUrl system property, with a fixed
                // default when it is unset.
                retrofitBuilder.addConverterFactory(ResponseConverterFactory(0))
                retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                retrofitBuilder.baseUrl(System.getProperty("dci.baseUrl", "https://api.service.example/")!!)
                // The OkHttp client is built with default settings; no interceptors or timeouts
                // are added.
                val clientBuilder = OkHttpClient.Builder()

                retrofitBuilder.client(clientBuilder.build())
                val dciapi = retrofitBuilder.build().create(DciApi::class.java)
                w_2(dciapi, activity)
                // The chipset name and its capability level are sent with Build.MODEL and
                // Build.PRODUCT.
                val chipsetInfo = DeviceChipset.instance
                val chipset = chipsetInfo.chipset
                val capabilityLevel = chipsetInfo.capability.level

                // subscribeOn puts the request on the IO scheduler and observeOn delivers the
                // result on the main thread, whatever their order in the chain. Results go to a
                // HomeConsumer wrapping a kind-0 handler, and errors go to one wrapping
                // ErrorHandlerFunction(9).
                dciapi.getDciInfo(
                    jwtToken,
                    chipset,
                    capabilityLevel,
                    Build.MODEL,
                    Build.PRODUCT,
                    "false",
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        HomeConsumer(
                            HomeStateHandler(
                                activity,
                                0
                            ),
                            1
                        )::accept, HomeConsumer(
                            ErrorHandlerFunction(9),
                            2
                        )::accept
                    )
            }
            else->{
                val dState = p1 as HomeState?
                val home = owner as HomePagerFragment
                // A null state is skipped without logging.
                if(dState != null){
                    Logger.tag("CCC").log("Postion notify: "+home.position+" / State : "+dState)

                    // videoController is called only when it is non-null, but the overlay is
                    // always updated. Paused, stopped and busy show the overlay; the other states
                    // hide it.
                    when (dState) {
                        is TemplateOpenedState,
                            -> {
                            // After announcing the template id, the view model is moved straight
                            // on to idle.
                            home.videoController?.onTagChanged(dState.templateId)
                            home.viewModel.state = HomeStateIdle
                            home.animateOverlay(false)
                        }

                        is HomeStateIdle,
                            -> {
                            home.videoController?.onResume()
                            home.animateOverlay(false)
                        }

                        is TemplateSelectedState,                        -> {
                            // Progress updates start before the template is selected, unless they
                            // are already running. Only the stopped state clears isProgressRunning.
                            if (!home.isProgressRunning) {
                                home.progress()
                            }
                            home.videoController?.onSelectTag(dState.templateId)
                            home.animateOverlay(false)
                        }

                        is HomeStatePaused,
                            -> {
                            home.videoController?.onPause()
                            home.animateOverlay(true)
                        }

                        is HomeStateStopped,
                            -> {
                            // Clearing this flag lets the next TemplateSelectedState call
                            // progress() again.
                            home.isProgressRunning = false
                            home.videoController?.onClear()
                            home.animateOverlay(true)
                        }

                        is HomeStateBusy,
                            -> {
                            home.videoController?.onCreateView3()
                            home.animateOverlay(true)
                        }

                        is HomeStateReady,
                            -> {
                            home.videoController?.onRefresh()
                            home.animateOverlay(false)
                        }
                    }
                }
            }
        }
    }
}
