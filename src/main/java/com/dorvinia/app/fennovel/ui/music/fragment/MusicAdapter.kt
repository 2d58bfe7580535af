/*
 * Binds the rows of a RecyclerView to the view model's currentList and supplies a MusicFilter for
 * search. Each bind reads its song from currentList. It picks the favorite icon by membership in
 * favoriteList and shows the expand image only when the song has beat information. It highlights
 * the row when DEFAULT_LIST is in MyMusicPlayingState and the view model reports that position as
 * playing. Filtering replaces currentList and calls notifyDataSetChanged, so item counts and binds
 * always follow that list.
 */
package com.dorvinia.app.fennovel.ui.music.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dorvinia.app.fennovel.common.utility.ScreenUtils
import com.dorvinia.app.fennovel.ui.music.MusicListDefaults
import com.dorvinia.app.fennovel.ui.music.MyMusicPlayingState
import com.dorvinia.app.fennovel.ui.music.room.MusicData
import app.databinding.MusicListItemBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import app.gallery.MusicItemClickListener

class MusicAdapter constructor(val context: Context, val viewModel: MusicListViewModel) :
    RecyclerView.Adapter<MusicListViewHolder>(), Filterable {
    var lastId: Long = 0

    init {
        // getItemId returns the position itself, so a stable id names a slot in the list, not a
        // song.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return viewModel.currentList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Every position has its own view type, so holders are pooled per position and a holder is
        // only reused for that same position.
        return position
    }

    override fun onBindViewHolder(holder: MusicListViewHolder, position: Int) {
        val binding = holder.binding
        // data binding variable ids
        binding.setVariable(4, viewModel)
        binding.setVariable(3, position)
        val screenUtils = ScreenUtils.getInstance(viewModel.application)
        val imageView = binding.favoriteToggle
        val container = imageView.parent as View
        // Going through the main-thread scheduler posts touchExpand to run after this bind
        // returns, with 16 dp converted to pixels. Errors go to RxJava's default error consumer.
        Observable.just(container)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({ view: View ->
                    touchExpand(
                        imageView, view, screenUtils.dpToPx(16f).toInt()
                    )
            }, Functions.ERROR_CONSUMER)

        // The listener captures the position at bind time, so it reports the position the row had
        // when it was last bound.
        holder.itemView.setOnClickListener(MusicItemClickListener(this, position, 3))

        @Suppress("UNCHECKED_CAST")
        val data: MusicData = viewModel.currentList[position]

        // contains relies on MusicData equality. An equal entry selects the first background, and
        // anything else selects the second.
        if (viewModel.favoriteList.contains(data)) {
            imageView.setBackgroundResource(2131230970)
        } else {
            imageView.setBackgroundResource(2131230972)
        }

        // The expand image is driven by hasBeatInformation, not by the favoriteList check above.
        if (viewModel.hasBeatInformation(viewModel.currentList[position])) {
            binding.expandImage.visibility = View.VISIBLE
        } else {
            binding.expandImage.visibility = View.GONE
        }
        // Both checks must pass. In any other player state, every row gets the plain style.
        val playerCurrentList: Boolean =
            MusicListDefaults.DEFAULT_LIST.state is MyMusicPlayingState
        val title = binding.titleText
        val subtitle = binding.subtitleText
        val duration = binding.durationText
        val animation = binding.animation
        if (playerCurrentList && viewModel.isCurrentlyPlaying(position)) {
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context, 2131099719
                )
            )
            duration.setTextColor(ContextCompat.getColor(context, 2131099731))
            subtitle.setTextColor(ContextCompat.getColor(context, 2131099731))
            title.setTextColor(ContextCompat.getColor(context, 2131099731))
            animation.setAnimation(2131951624)
            animation.playAnimation()
        } else {
            holder.itemView.setBackgroundColor(
                ContextCompat.getColor(
                    context, 2131099717
                )
            )
            duration.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            subtitle.setTextColor(ContextCompat.getColor(context, 2131099704))
            title.setTextColor(ContextCompat.getColor(context, 2131099704))
            // The animation is cancelled and its drawable cleared so a recycled row does not keep
            // the playing animation.
            animation.cancelAnimation()
            animation.setImageDrawable(null)
        }
    }

    override fun getFilter(): Filter {
        // A new MusicFilter is made on each call, so no filter state carries over between
        // searches.
        return MusicFilter(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicListViewHolder {
        val defaultState = MusicListItemBinding.DEFAULT_STATE
        val binding: MusicListItemBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                2131558544, parent, false
            )
        return MusicListViewHolder(binding)
    }
}
