/*
 * Click listener that passes the home feed's animation event target, link and title to
 * DialogFactory.handleAction using the fragment's activity.
 */
package app.brand.view;

import android.view.View;

import app.dialog.DialogFactory;

public class PopupClickListener2 implements View.OnClickListener {

    public final HomeFragment holder;

    public PopupClickListener2(HomeFragment homeFragment) {

        this.holder = homeFragment;
    }

    @Override
    public void onClick(View view) {

        DialogFactory.handleAction(holder.activity,
                holder.homeFeed.events.animation.target,
                holder.homeFeed.events.animation.param.link,
                holder.homeFeed.events.animation.title);
    }
}
