/*
 * Flips a reward row's subtitle between VISIBLE and GONE on each click; any other state, such as
 * INVISIBLE, becomes VISIBLE, and the adapter argument is not kept.
 */
package app.adapters;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final RewardAdapter.RewardHolder holder;

    public ToggleClickListener(RewardAdapter adapter, RewardAdapter.RewardHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int visibility = Integer.valueOf(holder.subtitle.getVisibility());
        if (visibility == View.VISIBLE) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
        }
    }
}
