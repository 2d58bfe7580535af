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
    var selectedIndex = 0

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
}
