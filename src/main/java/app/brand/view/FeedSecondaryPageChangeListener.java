package app.brand.view;

import android.view.View;
import android.widget.ImageView;

import common.util.Validator;

import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

// Shows the video badge when the current slide has a video
public class FeedSecondaryPageChangeListener implements c.i.a.a.h.c_2.h_2 {
    public final ImageView videoBadge;
    public final HomeFeedModel.Listdata item;

    public FeedSecondaryPageChangeListener(FeedFragment fragment, ImageView videoBadge, HomeFeedModel.Listdata item) {
        this.videoBadge = videoBadge;
        this.item = item;
    }

    @Override
    public void a(int i, float v, int i1) {

    }

    @Override
    public void b(int i) {

    }

    @Override
    public void c(int i) {
        // i indexes item.data and must be in range. The badge is visible only when that entry has
        // a video with a non-empty path.
        videoBadge.setVisibility(item.data.get(i).video != null && Validator.isNotEmpty(item.data.get(i).video.path) ? View.VISIBLE : View.GONE);
    }
}
