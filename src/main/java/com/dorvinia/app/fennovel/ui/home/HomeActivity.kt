package com.dorvinia.app.fennovel.ui.home

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.databinding.PagerLayoutBinding
import app.fennovel.template.BaseActivity
import app.fennovel.template.BaseViewModel
import app.home.HomeViewModel
import com.dorvinia.app.fennovel.R

/** The hub: a vertical pager of template previews, one HomePagerFragment page per template. */
class HomeActivity : BaseActivity(HomeViewModel::class.java) {

    override val binding: PagerLayoutBinding
        get() = super.binding as PagerLayoutBinding

    override val viewModel: HomeViewModel
        get() = super.viewModel as HomeViewModel

    /** The page shown now. */
    @JvmField var selectedIndex = 0

    val pagerAdapter by lazy { HomePagerAdapter(this) }

    override fun getLayoutResId(): Int = R.layout.activity_home

    override fun bindViewModel(viewModel: BaseViewModel?) {
        binding.setViewModel(viewModel as HomeViewModel? ?: return)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.pager.adapter = pagerAdapter
    }

    /** One page per template in the view model's holder; the position goes in the page's arguments. */
    class HomePagerAdapter(private val activity: HomeActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = activity.viewModel.projectHolder.items.size

        override fun createFragment(position: Int): Fragment = HomePagerFragment().apply {
            arguments = Bundle().apply { putInt("HomeVideo_String_Key_Position", position) }
        }
    }

    /** The number of template pages; the pager position wraps over it. */
    @JvmField var videoCount: Int = 0

    var swipeInProgress = false
    var swipeToVideo = false
    var swipeToPicture = false

    /**
     * Wires the pager's page changes, the loading view and the arrows (left: photos, right: videos), which slide the
     * pages; a slide or a drag of the circle that ends with it on an arrow opens that side's picker (HomeSnapHandler).
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        videoCount = viewModel.projectHolder.items.size
        val metrics = resources.displayMetrics
        pageChangeListener = HomePageChangeListener(this, metrics.widthPixels, metrics.heightPixels)
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
        viewModel.loadingEvent.observe(this, HomeActivityObserver(this, 1))
        viewModel.musicPlayingLive.observe(this, HomeActivityObserver(this, 2))
        viewModel.musicLive.observe(this, HomeActivityObserver(this, 3))
        binding.motionLayout.setOnTouchListener(HomeTouchListener(this))
        val snapHandler = android.os.Handler(android.os.Looper.getMainLooper(), HomeSnapHandler(this))
        binding.motionLayout.setTransitionListener(object : androidx.constraintlayout.motion.widget.TransitionAdapter() {
            override fun onTransitionCompleted(motionLayout: androidx.constraintlayout.motion.widget.MotionLayout, currentId: Int) { snapHandler.sendEmptyMessage(0) }
        })
        viewModel.exportEvent.observe(this, music.ui.ResultObserver(2, viewModel, this))
        requestAccessToken()
    }

    /** Back from a picker: the circle and the pages are back at the resting set. */
    override fun onRestart() {
        super.onRestart()
        binding.motionLayout.progress = 0f
    }

    private lateinit var pageChangeListener: HomePageChangeListener

    /**
     * Back from a screen that was handed the editor (isDirty: a picker, and from there an editor, or Settings): the
     * shared editor, which an editor may have left playing, stops; the page opens its template again on its own surface
     * and sample images, as when it was selected (a promo page plays its video).
     */
    override fun onResume() {
        super.onResume()
        if (!viewModel.isDirty) return
        viewModel.isDirty = false
        viewModel.editorManager.stop()
        pageChangeListener.previousPosition = selectedIndex
        pageChangeListener.onPageSelected(binding.pager.currentItem)
    }

    /**
     * Asks the account service (the DCI service's host) for the token that the DCI request needs;
     * the answer goes on to HomeStateHandler kind 1, a failure is only logged.
     */
    fun requestAccessToken() {
        val retrofit = retrofit2.Retrofit.Builder()
            .addConverterFactory(network.ResponseConverterFactory(0))
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .baseUrl(System.getProperty("dci.baseUrl", "https://api.service.example/")!!)
            .client(okhttp3.OkHttpClient.Builder().build())
            .build()
        retrofit.create(auth.AuthApi::class.java).getAccessToken()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(HomeConsumer(HomeStateHandler(this, 1), 1)::accept, HomeConsumer(app.fennovel.callbacks.ErrorHandlerFunction(10), 0)::accept)
    }

    /** After a snap or a lifted swipe: the photo side opens the gallery, the video side the video gallery. */
    fun navigateOnSwipe() {
        when {
            !swipeInProgress -> return
            swipeToPicture -> HomeActivityObserver(this, 0).onChanged(null)
            swipeToVideo -> {
                val intent = android.content.Intent(this, com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryActivity::class.java)
                intent.putExtra("selected_template_id_in_home", viewModel.getTemplateId(selectedIndex))
                viewModel.selectedTemplateId.setValue(viewModel.getTemplateId(selectedIndex))
                viewModel.isDirty = true
                startActivityWithTransition(intent)
            }
            else -> return
        }
        swipeToPicture = false
        swipeToVideo = false
        // The arrows' values go back to false, so a recreated Home does not slide and open the picker again.
        viewModel.musicPlayingLive.value = false
        viewModel.musicLive.value = false
    }

    /** Stores the DCI entries in the dciinfo table (one row per name; an empty answer, the unknown device, stores nothing). */
    fun applyDciInfo(dciInfo: dci.DciInfo) {
        val db = dci.DciStore.database(applicationContext)
        for ((name, value) in dciInfo) {
            if (value == null) continue
            androidx.room.util.performBlocking(db, false, true) { conn: androidx.sqlite.SQLiteConnection ->
                conn.prepare("INSERT OR REPLACE INTO dciinfo(name, value) VALUES (?, ?)").use { it.bindText(1, name); it.bindText(2, value); it.step() }
            }
        }
    }

    companion object {
        @JvmField
        val INITIAL_STATE = 0

    }
}
