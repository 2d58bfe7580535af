/*
 * Binds a list of MediaItem videos to grid cells, each with a thumbnail, a duration label and a
 * selection badge, and applies taps to the selection held by VideoGalleryViewModel.
 * onCreateViewHolder caches each cell's views in a GalleryItemHolder. onBindViewHolder resets the
 * badge and then calls updateItemState, which works out the badge and highlight from the item's
 * index in the view model's selected list. onMediaItemClick checks the minimum length and the
 * selection limit, removes items that are already selected, and checks availability through the
 * editor cache before adding an item, then redraws the tapped cell directly. The selected list
 * lives only in pickerController and is fetched again on every bind and click.
 */
package app.gallery2

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.snackbar.Snackbar
import com.google.common.base.q_2
import com.dorvinia.app.fennovel.editor.EditorWrapper
import com.dorvinia.app.fennovel.ui.gallery.RadioWithTextButton
import com.dorvinia.app.fennovel.ui.video.gallery.MediaItem
import com.dorvinia.app.fennovel.ui.video.gallery.VideoGalleryViewModel
import y0.U_2
import y0.w_2
import com.google.android.material.snackbar.Snackbar.LENGTH_SHORT

class VideoGalleryAdapter(
    viewModel: VideoGalleryViewModel
) : w_2() {

    /**
     * This is fixed to true, so badges always show the check icon instead of an order number, and
     * setHighlighted always clears the color filter.
     */
    private val drawableCheckMode = true

    /**
     * This is the backing list for getItemCount and position lookups. Cells are matched against
     * the selected list with indexOf and contains, so MediaItem equality decides which cells show
     * as selected.
     */
    val items: MutableList<MediaItem> = ArrayList()

    private val imageLoader = q_2(26)

    /**
     * This holds the shared selection state. The adapter keeps no copy of the selected list, so
     * every bind and click reads it from here again.
     */
    val pickerController: VideoGalleryViewModel = viewModel

    override fun getItemCount(): Int {
        val currentList = items
        return if (currentList != null) currentList.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): U_2 {
        val view = LayoutInflater.from(parent.context)
            .inflate(2131558479, parent, false)

        // The views are looked up once here and kept on the holder, so binding does not have to
        // search the layout each time.
        val holder = GalleryItemHolder(view)
        holder.rootView = view
        holder.thumbnail = view.findViewById(2131362132)

        val rwtb = view.findViewById<RadioWithTextButton>(2131361931)
        holder.radioButton = rwtb

        holder.label = view.findViewById(2131362037)

        // drawable / 텍스트 표시 모드 설정
        rwtb.setDrawableCheckMode(drawableCheckMode)
        return holder
    }

    override fun onBindViewHolder(viewHolder: U_2, position: Int) {
        val holder = viewHolder as GalleryItemHolder
        val item = items[position]

        val rootView = holder.rootView
        val context = rootView.context

        // This is the item's index in the selected list, or -1 when it is not selected or no list
        // is present. updateItemState uses it both for the badge and for the highlight decision.
        val currentItems = pickerController.selectedItems.d() as ArrayList<MediaItem>?
        val selectedIndex = if (currentItems != null) currentItems.indexOf(item) else -1

        rootView.tag = item

        val radioButton = holder.radioButton
        // Holders are recycled, so the badge content and colors are reset before updateItemState
        // draws the state for this item.
        radioButton.clearContent()
        radioButton.setCircleColor(I.c_2.getColor(context, 2131099708))
        radioButton.setUncheckedCircleColor(I.c_2.getColor(context, 2131099712))
        radioButton.setTextColor(I.c_2.getColor(context, 2131099711))
        radioButton.setStrokeColor(I.c_2.getColor(context, 2131099709))

        updateItemState(selectedIndex, holder)

        val thumbnail = holder.thumbnail
        if (thumbnail != null) {
            val thumbnailUri = item.thumbnailUri!!
            q_2.s(thumbnail, thumbnailUri)

            val label = holder.label
            if (label != null) {
                label.setVisibility(0)
                var duration = "00:00"
                // fileSize is read as milliseconds. For example, 125000 gives 125 % 60 = 5 seconds
                // and 125000 / 60000 = 2 minutes, so the label is "02:05". Minutes wrap at 60 and
                // hours are not shown, so 3900000 reads as "05:00". Any failure keeps the "00:00"
                // default.
                try {
                    val fileSize = item.fileSize
                    val seconds = ((fileSize / 1000) % 60).toInt()
                    val minuteText = String.format("%02d", *arrayOf<Any?>((fileSize / 60000) % 60))
                    val secondText = String.format("%02d", *arrayOf<Any?>(seconds))
                    duration = "$minuteText:$secondText"
                } catch (e: Exception) {
                }
                label.setText(duration)
            }
        }

        // 아이템/버튼 클릭 리스너
        radioButton.setOnClickListener(MediaItemClickListener(this, viewHolder, item, 0))
        thumbnail!!.setOnClickListener(MediaItemClickListener(this, viewHolder, item, 1))
    }

    /**
     * 현재 선택 상태에 맞춰 배지를 다시 그린다
     */
    override fun onViewAttachedToWindow(viewHolder: U_2) {
        // The index is recomputed the same way as in onBindViewHolder, so a holder that is
        // reattached without being rebound still reflects selection changes made while it was
        // detached.
        val item = items[viewHolder.getBindingAdapterPosition()]
        val currentItems = pickerController.selectedItems.d() as ArrayList<MediaItem>?
        val selectedIndex = if (currentItems != null) currentItems.indexOf(item) else -1
        updateItemState(selectedIndex, viewHolder as GalleryItemHolder)
    }

    /**
     * A selected cell gets the badge, and only the most recent selection is highlighted.
     * onMediaItemClick appends new picks, so with three items selected, only the one at index 2
     * (the lastIndex) is highlighted. A cell with index -1 has its badge cleared and its highlight
     * removed.
     */
    fun updateItemState(selectedIndex: Int, holder: GalleryItemHolder) {
        val currentItems = pickerController.selectedItems.d() as ArrayList<MediaItem>?
        val selectedIndexOrNull = if (currentItems != null) currentItems.lastIndex else null

        if (selectedIndex != -1) {
            // drawableCheckMode면 체크 아이콘, 아니면 숫자 표시
            if (drawableCheckMode) {
                setCheckIcon(holder.radioButton)
            } else {
                // Numbered mode shows the 1-based order, so index 0 shows "1". With a limit of 1
                // it shows a check mark instead.
                val orderText = if (pickerController.selectionLimit == 1) "✔" else (selectedIndex + 1).toString()
                val button = holder.radioButton
                button.setText(orderText)
            }

            // 마지막으로 선택된 아이템만 하이라이트
            if (selectedIndexOrNull != null && selectedIndexOrNull == selectedIndex) {
                holder.thumbnail?.let { setHighlighted(it, true) }
            }
        } else {
            // 미선택 -> 배지 제거 + 하이라이트 해제
            holder.radioButton.clearContent()
            holder.thumbnail?.let { setHighlighted(it, false) }
        }
    }

    /**
     * Clips with fileSize under 10000 are rejected with a snackbar, so 9500 is refused and 10000
     * is accepted. After that, the limit rules decide whether the tap is ignored, turns into a
     * deselect, or becomes a new selection that must pass the editor availability check.
     */
    fun onMediaItemClick(view: View, item: MediaItem) {
        // 10초 미만 클립은 선택 불가
        if (item.fileSize < 10000) {
            Snackbar.make(view, 2132017341, LENGTH_SHORT).show()
            return
        }

        val currentItems = pickerController.selectedItems.d() as ArrayList<MediaItem>?
        val isAlreadySelected = if (currentItems != null) currentItems.contains(item) else false

        // 정책별 클릭 무시/동작 분기
        if (pickerController.selectionLimit > 1) {
            // 다중: limit 도달 시 신규 선택 무시(해제는 허용)
            if (currentItems != null) {
                val selectedSize = currentItems.size
                // With a limit of 3 and three items selected, tapping a new item does nothing,
                // while tapping a selected item goes on to the deselect path below.
                if (pickerController.selectionLimit == selectedSize && !isAlreadySelected) {
                    return
                }
            }
        } else {
            // 단일: 이미 선택이면 무시, limit 도달 상태에서 busy 가 false 면 무시
            if (isAlreadySelected) return

            // In single mode, a full selection is only replaced when busy is true. With a limit of
            // 1, one item selected and busy false, the tap returns here. If busy is null, this
            // check is skipped.
            val isBusy = pickerController.busy.d() as Boolean?
            if (isBusy != null) {
                val busy = isBusy
                if (currentItems != null) {
                    val selectedSize = currentItems.size
                    if (pickerController.selectionLimit == selectedSize && !busy) {
                        return
                    }
                }
            }

            // 단일선택 limit=1이면 기존 선택 제거
            if (pickerController.selectionLimit == 1) {
                val currentItems2 = pickerController.selectedItems.d() as ArrayList<MediaItem>?
                if (currentItems2 != null && currentItems2.size == pickerController.selectionLimit) {
                    val currentItems3 = pickerController.selectedItems.d() as ArrayList<MediaItem>?
                    if (currentItems3 != null) {
                        // This removes the current selection so that the tapped item can take the
                        // only slot.
                        val removedItem = currentItems3[currentItems3.lastIndex]
                        pickerController.removeSelected(removedItem)
                    }
                }
            }
        }

        val clickedThumbnail = view.findViewById<ImageView>(2131362132)
        val clickedButton = view.findViewById<RadioWithTextButton>(2131361931)

        // 선택 해제 처리
        if (isAlreadySelected) {
            // In multi mode a second tap removes the item and clears the tapped cell directly
            // without a rebind. Single mode has already returned for selected items, so it never
            // reaches this point.
            pickerController.removeSelected(item)
            clickedButton.clearContent()
            setHighlighted(clickedThumbnail!!, false)
            return
        }

        // 새 선택 처리(사용 가능 여부 확인)
        val busyState = pickerController.busy
        // busy is updated before the availability check and again if the check fails. The item is
        // added only after EditorWrapper's cache for the view model's engine accepts its uri.
        busyState.h(false)

        val ready = EditorWrapper.cache.forEngine(pickerController.engine).isAvailable(item.uri)
        if (!ready) {
            busyState.h(true)
            Snackbar.make(view, 2132017342, LENGTH_SHORT).show()
            return
        }

        val selectedItemsState = pickerController.selectedItems
        val selectedList = selectedItemsState.d() as ArrayList<MediaItem>?
        pickerController.selectionSlots.set(8)
        if (selectedList != null) {
            // The item is appended to the selected list, which is then passed back to
            // selectedItems before refreshSelection runs. Because it is appended, the new item
            // becomes the lastIndex that updateItemState highlights.
            selectedList.add(item)
        }
        selectedItemsState.h(selectedList)
        pickerController.refreshSelection(true)

        // 선택 후 UI 반영
        if (drawableCheckMode) {
            setCheckIcon(clickedButton!!)
        } else {
            val selectedCount = if (currentItems != null) currentItems.size else null
            val orderText = if (pickerController.selectionLimit == 1) "✔" else selectedCount.toString()
            clickedButton!!.setText(orderText)
        }
        // Only the tapped cell is redrawn here. Other visible cells keep their old highlight until
        // they are bound or reattached.
        setHighlighted(clickedThumbnail!!, true)
    }

    /**
     * This draws only the button's badge, using the check icon or selectedLabel when the item is
     * selected and clearing the button otherwise. The image view's color filter is left unchanged.
     */
    fun updateBadge(imageView: ImageView, button: RadioWithTextButton, selectedLabel: String, isSelected: Boolean) {
        if (isSelected) {
            if (drawableCheckMode) {
                setCheckIcon(button)
            } else {
                button.setText(selectedLabel)
            }
        } else {
            button.clearContent()
        }
    }

    companion object {
        /** 체크 아이콘 표시 */
        fun setCheckIcon(radioButton: RadioWithTextButton) {
            val drawable = I.c_2.getDrawable(radioButton.getContext(), 2131230868)
            // If the drawable lookup returns null, the button keeps whatever content it already
            // had.
            if (drawable != null) {
                radioButton.setDrawable(drawable)
            }
        }
    }

    /**
     * A tint with SRC_OVER is applied only when the item is highlighted and the adapter is in
     * numbered mode. Every other case removes the filter, which also undoes an earlier highlight
     * on a recycled view.
     */
    fun setHighlighted(imageView: ImageView, highlighted: Boolean) {
        if (highlighted && !drawableCheckMode) {
            imageView.setColorFilter(
                I.c_2.getColor(imageView.getContext(), 2131099710),
                PorterDuff.Mode.SRC_OVER
            )
        } else {
            imageView.setColorFilter(null)
        }
    }
}
