/*
 * Click listener whose mode picks one of two option groups. In either group it first sets a
 * view-model event to null and then flips the clicked view's selected flag. Only when the view has
 * just become selected does it pass a fixed label, chosen by the view's id, to Logger3.a.
 */
package com.dorvinia.app.fennovel.ui.music;

import android.view.View;
import logging.Logger3;

public final class OptionClickListener implements View.OnClickListener
{
    /**
     * A mode of 0 selects the first group, and every other value falls to the default group.
     */
    public final int mode;
    public final MusicViewModel2 viewModel;

    public OptionClickListener(MusicViewModel2 viewModel, int mode)
    {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.mode)
        {
            // The event is reset before the toggle, so the reset happens on clicks that select the
            // view and on clicks that deselect it.
            case 0:
                this.viewModel.historyBeatEvent.setValue(null);
                view.setSelected(!view.isSelected());
                if (view.isSelected())
                {
                    int id = view.getId();
                    // An id that matches neither constant is still toggled but produces no label.
                    if (id != 2131361932)
                    {
                        if (id == 2131361933)
                        {
                            Logger3.a("btn_time_length_30s");
                        }
                    }
                    else
                    {
                        Logger3.a("btn_time_length_15s");
                    }
                }
                return;

            default:
                this.viewModel.processingEvent.setValue(null);
                view.setSelected(!view.isSelected());
                if (view.isSelected())
                {
                    switch (view.getId())
                    {
                        case 2131361920:
                            Logger3.a("btn_beat_frequency_01");
                            return;

                        case 2131361921:
                            Logger3.a("btn_beat_frequency_02");
                            return;

                        case 2131361922:
                            Logger3.a("btn_beat_frequency_03");
                            return;
                    }
                }
                return;
        }
    }
}
