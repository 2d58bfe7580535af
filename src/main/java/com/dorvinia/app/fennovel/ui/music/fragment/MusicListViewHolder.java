/*
 * Holder that keeps a MusicListItemBinding and passes the binding's root view to the superclass
 * constructor.
 */
package com.dorvinia.app.fennovel.ui.music.fragment;

import app.databinding.MusicListItemBinding;

import y0.U_2;

public final class MusicListViewHolder extends U_2
{
    public final MusicListItemBinding binding;

    public MusicListViewHolder(MusicListItemBinding binding)
    {
        super(binding.getRoot());
        this.binding = binding;
    }
}
