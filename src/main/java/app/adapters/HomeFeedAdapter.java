/*
 * Binds home feed items into a single row layout that holds three variants, wall, vertical and
 * horizontal, and shows one of them per item. The wall variant is chosen when the item's show.icon
 * and show.title are both true. Otherwise listData.orientation picks vertical or horizontal. Style
 * values for padding, margin, radius and sizes are dp counts converted to pixels as value ×
 * density + 0.5 and truncated, so they round to the nearest pixel. density is refreshed on each
 * bind and passed to applyPadding, which the vertical and horizontal branches share. Fields set by
 * one bind are not reset before the next.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.util.StringUtils;
import app.util.AppUtils;
import store.logastech.logas.logas.R;
import store.logastech.logas.logas.model.HomeFeed.HomeFeedModel;

// Adapter
public class HomeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for display metrics, Glide requests and AppUtils.loadImage on every bind.
     */
    public Context context;
    public List<HomeFeedModel.MainData> items;

    /**
     * Supplies the orientation that picks the vertical or horizontal branch, and the background
     * colour used when an item has no bgcolor of its own.
     */
    public HomeFeedModel.Listdata listData;

    public HomeFeedAdapter(Context context, List<HomeFeedModel.MainData> items, HomeFeedModel.Listdata listData) {
        this.context = context;
        this.items = items;
        this.listData = listData;

    }

    /**
     * Pixels per dp, re-read from the display metrics on each bind and again inside some branches.
     * Every conversion in this adapter multiplies by it.
     */
    public float density;


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All positions use the same layout, which contains all three variants. Bind makes one
        // visible and hides the other two.
        View view = StringUtils.inflate(parent, R.layout.rv_wallet_adapter, parent, false);
        RecyclerView.ViewHolder viewHolder = new FeedViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder _viewHolder, int position) {
        FeedViewHolder viewHolder = (FeedViewHolder) _viewHolder;

        density = context.getResources().getDisplayMetrics().density;
        //Bind the data

        HomeFeedModel.Padding padding = items.get(position).style.padding;


        // The click listener captures the position at bind time.
        viewHolder.mainLayout.setOnClickListener(new ItemClickListener(this, position));

        // Corner radius
        if (items.get(position).style.borderradius != null) {
            HomeFeedModel.BorderRadius borderradius = items.get(position).style.borderradius;

            int all = 0;
            if (borderradius.all != null) {
                all = borderradius.all;
            }
            if (all <= 0 && borderradius.left != null) {
                int left = borderradius.left;
            }
            if (all <= 0 && borderradius.right != null) {
                int right = borderradius.right;
            }
            if (all <= 0 && borderradius.top != null) {
                int top = borderradius.top;
            }
            if (all <= 0 && borderradius.bottom != null) {
                int bottom = borderradius.bottom;
            }


            // Only borderradius.all reaches the card. Example: all 8 at density 2.0 gives 16.5 px.
            // When all is missing the radius is 0.5 px, since setRadius takes the float without
            // truncation.
            viewHolder.wallCard.setRadius(all * density + 0.5f);
        }

        // Margin General
        HomeFeedModel.Margin margin = items.get(position).style.margin;
        // A positive margin.all replaces every side. Otherwise each side uses its own value, or 0
        // when it is missing. Example: all 0, left 4 and top missing at density 3.0 give left 12
        // px (12.5 truncated) and top 0.
        if (margin != null) {
            // Fresh WRAP_CONTENT params replace mainLayout's params whenever the item has a
            // margin. The vertical and horizontal branches may replace them again below.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int all = 0;
            if (items.get(position).style.margin.all != null) {
                all = items.get(position).style.margin.all;
            }
            int left = 0;
            if (all > 0) {
                left = all;
            } else if (items.get(position).style.margin.left != null) {
                left = items.get(position).style.margin.left;
            }
            int right = 0;
            if (all > 0) {
                right = all;
            } else if (items.get(position).style.margin.right != null) {
                right = items.get(position).style.margin.right;
            }
            int top = 0;
            if (all > 0) {
                top = all;
            } else if (items.get(position).style.margin.top != null) {
                top = items.get(position).style.margin.top;
            }
            int bottom = 0;
            if (all > 0) {
                bottom = all;
            } else if (items.get(position).style.margin.bottom != null) {
                bottom = items.get(position).style.margin.bottom;
            }

            // setting values
            params.setMargins((int) (left * density + 0.5f), (int) (top * density + 0.5f), (int) (right * density + 0.5f), (int) (bottom * density + 0.5f));
            viewHolder.mainLayout.setLayoutParams(params);


        }
        // The tag carries the bound item, so code holding only the view can reach its data.
        viewHolder.itemView.setTag(items.get(position));

        // The wall branch wins over orientation. It needs show.icon and show.title to be TRUE.
        if (items.get(position).show.icon != null && items.get(position).show.icon && Boolean.TRUE.equals(items.get(position).show.title)) {

                // Hide Layouts
                viewHolder.wallLayout.setVisibility(View.VISIBLE);
                viewHolder.horizontalLayout.setVisibility(View.GONE);
                viewHolder.contentsLayout.setVisibility(View.GONE);


                HomeFeedModel.Padding itemPadding = items.get(position).style.padding;
                // Image
                viewHolder.categoryImage.setVisibility(View.GONE);

                // Text Color
                if (items.get(position).style.bgcolor != null && items.get(position).style.textcolor != null) {
                    viewHolder.wallTitle.setTextColor(Color.parseColor(items.get(position).style.textcolor));
                    viewHolder.wallCard.setCardBackgroundColor(Color.parseColor(items.get(position).style.bgcolor));
                }


                // Padding
                if (itemPadding != null) {
                    int _all = 0;
                    if (itemPadding.all != null) {
                        _all = itemPadding.all;
                    }
                    int _left = 0;
                    if (_all > 0) {
                        _left = (int) _all;
                    } else if (itemPadding.left != null) {
                        _left = itemPadding.left;
                    }
                    int _right = 0;
                    if (_all > 0) {
                        _right = (int) _all;
                    } else if (itemPadding.right != null) {
                        _right = itemPadding.right;
                    }
                    int _top = 0;
                    if (_all > 0) {
                        _top = (int) _all;
                    } else if (itemPadding.top != null) {
                        _top = itemPadding.top;
                    }
                    int _bottom = 0;
                    if (_all > 0) {
                        _bottom = (int) _all;
                    } else if (itemPadding.bottom != null) {
                        _bottom = itemPadding.bottom;
                    }
                    viewHolder.mainLayout.setPadding((int) (_left * density + 0.5f), (int) (_top * density + 0.5f), (int) (_right * density + 0.5f), (int) (_bottom * density + 0.5f));
                }


                // Height & Width
                density = context.getResources().getDisplayMetrics().density;
                float scale = context.getResources().getDisplayMetrics().density;
                // Starting from the current params means the image keeps its previous size,
                // possibly from an earlier bind of this holder, when no size is given.
                int imgHeight = viewHolder.wallImage.getLayoutParams().height;
                int imgWidth = viewHolder.wallImage.getLayoutParams().width;

                // Image size comes from imageheight and imagewidth only when both are present,
                // else from style.height and style.width when both are present. Otherwise the
                // image keeps its current size.
                if (items.get(position).style.imageheight != null && items.get(position).style.imagewidth != null) {
                    imgHeight = (int) (items.get(position).style.imageheight * scale + 0.5f);
                    imgWidth = (int) (items.get(position).style.imagewidth * scale + 0.5f);
                } else if (items.get(position).style.height != null && items.get(position).style.width != null) {
                    imgHeight = (int) (items.get(position).style.height * scale + 0.5f);
                    imgWidth = (int) (items.get(position).style.width * scale + 0.5f);
                }

                // setting view heights
                viewHolder.wallImage.requestLayout();
                viewHolder.wallImage.getLayoutParams().height = imgHeight;
                viewHolder.wallImage.getLayoutParams().width = imgWidth;

                // Titles are rendered as HTML, so markup in the feed text is shown styled.
                viewHolder.wallTitle.setText(Html.fromHtml(items.get(position).title));


                // Image
                if (items.get(position).icon.endsWith(".svg")) {
                    AppUtils.loadImage(context, items.get(position).icon, viewHolder.wallImage);
                } else {
                    Glide.with(context).load(items.get(position).icon)
                            .apply(new RequestOptions()
                                    .transform(new CenterCrop(), new RoundedCorners(6))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate())
                            .error(R.drawable.logas_place_holder)
                            .into(viewHolder.wallImage);
                }

        } else if (listData.orientation.equals("vertical")) {

            int textAlignment;

            // Hide Layouts
            viewHolder.horizontalLayout.setVisibility(View.GONE);
            viewHolder.contentsLayout.setVisibility(View.VISIBLE);
            viewHolder.wallLayout.setVisibility(View.GONE);

            // Padding General
            density = context.getResources().getDisplayMetrics().density;
            // Padding goes on contentsLayout here, unlike the wall branch, which pads mainLayout.
            applyPadding(items, position, viewHolder.contentsLayout, density);

            // Height
            int height_ = 0, width_ = 0;
            if (items.get(position).style.height != null && items.get(position).style.width != null) {
                // Height & Width
                height_ = items.get(position).style.height;
                width_ = items.get(position).style.width;
            }


            // && binds tighter than ||, so this runs when both height and width are set, or when a
            // margin is set.
            if (items.get(position).style.height != null && items.get(position).style.width != null || items.get(position).style.margin != null) {
                // Height
                int height = 0, width = 0;
                if (items.get(position).style.height != null && items.get(position).style.width != null) {
                    // Height & Width
                    height = items.get(position).style.height;
                    width = items.get(position).style.width;
                }
                // Both height and width must be set for either to count. Example: height 120 with
                // no width leaves height 0, so the minimum height is 0 and the params below wrap
                // content.
                viewHolder.wallCard.setMinimumHeight(height > 0 ? (int) (height * density + 0.5f) : 0);


                // A zero size falls back to WRAP_CONTENT. Example: width 100 at density 2.0 gives
                // a width of 200 px (200.5 truncated).
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width > 0 ? (int) (width * density + 0.5f) : ViewGroup.LayoutParams.WRAP_CONTENT, height > 0 ? (int) (height * density + 0.5f) : ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margin General
                if (items.get(position).style.margin != null) {
                    int all = 0;
                    if (items.get(position).style.margin.all != null) {
                        all = items.get(position).style.margin.all;
                    }
                    int left = 0;
                    if (all > 0) {
                        left = all;
                    } else if (items.get(position).style.margin.left != null) {
                        left = items.get(position).style.margin.left;
                    }
                    int right = 0;
                    if (all > 0) {
                        right = all;
                    } else if (items.get(position).style.margin.right != null) {
                        right = items.get(position).style.margin.right;
                    }
                    int top = 0;
                    if (all > 0) {
                        top = all;
                    } else if (items.get(position).style.margin.top != null) {
                        top = items.get(position).style.margin.top;
                    }
                    int bottom = 0;
                    if (all > 0) {
                        bottom = all;
                    } else if (items.get(position).style.margin.bottom != null) {
                        bottom = items.get(position).style.margin.bottom;
                    }

                    // setting values
                    params.setMargins((int) (left * density + 0.5f), (int) (top * density + 0.5f), (int) (right * density + 0.5f), (int) (bottom * density + 0.5f));
                }
                // Replaces the params set by the general margin block above, now sized from
                // style.height and style.width.
                viewHolder.mainLayout.setLayoutParams(params);

            }


            // Background

            if (items.get(position).style.bgcolor != null) {

                // render color
                viewHolder.contentsLayout.setBackgroundColor(Color.parseColor(items.get(position).style.bgcolor));

            } else {
                // Without an item bgcolor, the list-wide colour is used when set. If neither is
                // set, the layout keeps its previous background.
                String renderColour = listData.style.bgcolor;
                if (renderColour != null) {

                    viewHolder.contentsLayout.setBackgroundColor(Color.parseColor(renderColour));
                }


            }
            // Title and description are hidden first and shown again only when their flags are
            // true, so a recycled row never shows stale text.
            viewHolder.categoryTitle.setVisibility(View.GONE);
            viewHolder.categoryId.setVisibility(View.GONE);
            // Title
            if (items.get(position).show.title != null) {
                if (items.get(position).show.title) {

                    // Render Content Align
                    if (items.get(position).style.textalign != null) {
                        textAlignment = AppUtils.parseGravity(items.get(position).style.textalign);
                        viewHolder.categoryTitle.setGravity(textAlignment);
                    }
                    // When verticalalign is present, contentsLayout gets new centred FrameLayout
                    // params with WRAP_CONTENT size.
                    if (items.get(position).style.verticalalign != null) {
                        int verticalAlignment = AppUtils.parseGravity(items.get(position).style.verticalalign);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;

                        viewHolder.contentsLayout.setLayoutParams(params);
                    }


                    viewHolder.viewVertical.setVisibility(View.VISIBLE);
                    viewHolder.categoryTitle.setVisibility(View.VISIBLE);
                    viewHolder.categoryTitle.setText(Html.fromHtml(items.get(position).title));

                    // setTextSize without a unit takes scaled pixels. Float.parseFloat throws on a
                    // non-numeric textsize.
                    if (items.get(position).style.textsize != null) {
                        if (!items.get(position).style.textsize.isEmpty()) {
                            viewHolder.categoryTitle.setTextSize(Float.parseFloat(items.get(position).style.textsize));
                        }
                    }
                }
            }

            // Description

            if (items.get(position).show.description != null) {
                if (items.get(position).show.description) {

                    // Render Content Align
                    textAlignment = AppUtils.parseGravity(items.get(position).style.textalign);
                    viewHolder.categoryId.setGravity(textAlignment);


                    viewHolder.viewVertical.setVisibility(View.VISIBLE);
                    viewHolder.categoryId.setVisibility(View.VISIBLE);
                    viewHolder.categoryId.setText(Html.fromHtml(items.get(position).description));

                }
            }


            // Height & Width
            if (items.get(position).style.imageheight != null && items.get(position).style.imagewidth != null) {

                height_ = (int) (items.get(position).style.imageheight * density + 0.5f);
                width_ = (int) (items.get(position).style.imagewidth * density + 0.5f);

                // setting view heights
                viewHolder.categoryImage.requestLayout();
                viewHolder.categoryImage.getLayoutParams().height = height_;
                if (width_ > 0) {
                    viewHolder.categoryImage.getLayoutParams().width = width_;
                }
            }
            // Images

            if (items.get(position).image != null && !items.get(position).image.isEmpty()) {
                viewHolder.categoryImage.setVisibility(View.VISIBLE);
                viewHolder.viewVertical.setVisibility(View.VISIBLE);

                Glide.with(context).load(items.get(position).image)
                        .apply(new RequestOptions()
                                .override(width_, height_))
                        .error(R.drawable.logas_place_holder).into(viewHolder.categoryImage);

            } else {
                viewHolder.categoryImage.setVisibility(View.GONE);
                viewHolder.viewVertical.setVisibility(View.GONE);
            }


        } else if (listData.orientation.equals("horizontal")) {

            // Hide Layouts
            viewHolder.horizontalLayout.setVisibility(View.VISIBLE);
            viewHolder.contentsLayout.setVisibility(View.GONE);
            viewHolder.wallLayout.setVisibility(View.GONE);


            density = context.getResources().getDisplayMetrics().density;
            // Height
            if (items.get(position).style.height != null && items.get(position).style.width != null || items.get(position).style.margin != null) {
                // Height
                int height = 0, width = 0;
                if (items.get(position).style.height != null && items.get(position).style.width != null) {
                    // Height & Width
                    height = items.get(position).style.height;
                    width = items.get(position).style.width;
                }

                viewHolder.wallCard.setMinimumHeight(height > 0 ? (int) (height * density + 0.5f) : 0);


                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width > 0 ? (int) (width * density + 0.5f) : ViewGroup.LayoutParams.WRAP_CONTENT, height > 0 ? (int) (height * density + 0.5f) : ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margin General
                if (items.get(position).style.margin != null) {
                    int all = 0;
                    if (items.get(position).style.margin.all != null) {
                        all = items.get(position).style.margin.all;
                    }
                    int left = 0;
                    if (all > 0) {
                        left = all;
                    } else if (items.get(position).style.margin.left != null) {
                        left = items.get(position).style.margin.left;
                    }
                    int right = 0;
                    if (all > 0) {
                        right = all;
                    } else if (items.get(position).style.margin.right != null) {
                        right = items.get(position).style.margin.right;
                    }
                    int top = 0;
                    if (all > 0) {
                        top = all;
                    } else if (items.get(position).style.margin.top != null) {
                        top = items.get(position).style.margin.top;
                    }
                    int bottom = 0;
                    if (all > 0) {
                        bottom = all;
                    } else if (items.get(position).style.margin.bottom != null) {
                        bottom = items.get(position).style.margin.bottom;
                    }

                    // setting values
                    params.setMargins((int) (left * density + 0.5f), (int) (top * density + 0.5f), (int) (right * density + 0.5f), (int) (bottom * density + 0.5f));
                }
                viewHolder.mainLayout.setLayoutParams(params);

            }


            // Background

            if (items.get(position).style.bgcolor != null) {

                viewHolder.horizontalLayout.setBackgroundColor(Color.parseColor(items.get(position).style.bgcolor));
                viewHolder.wallCard.setBackgroundColor(Color.parseColor(items.get(position).style.bgcolor));

            } else {
                String renderColour = listData.style.bgcolor;
                if (renderColour != null) {
                    viewHolder.horizontalLayout.setBackgroundColor(Color.parseColor(renderColour));
                    viewHolder.wallCard.setBackgroundColor(Color.parseColor(listData.style.bgcolor));

                }
            }

            // Padding goes on horizontalLayout, through the same helper the vertical branch uses.
            applyPadding(items, position, viewHolder.horizontalLayout, density);

            // Height

            if (items.get(position).style.imageheight != null && items.get(position).style.imagewidth != null) {

                int imgHeight = (int) (items.get(position).style.imageheight * density + 0.5f);
                int imgWidth = (int) (items.get(position).style.imagewidth * density + 0.5f);

                // setting view heights
                viewHolder.horImage.requestLayout();
                viewHolder.horImage.getLayoutParams().height = imgHeight;
                viewHolder.horImage.getLayoutParams().width = imgWidth;

            }


            // Either flag being true shows both title and description together, each rendered as
            // HTML.
            if (items.get(position).show.title != null && items.get(position).show.title || items.get(position).show.description != null && items.get(position).show.description) {
                viewHolder.cateTitle.setVisibility(View.VISIBLE);
                viewHolder.categoryDescription.setVisibility(View.VISIBLE);

                if (items.get(position).style.textalign != null) {
                    int _align = AppUtils.parseGravity(items.get(position).style.textalign);
                    // Gravity
                    viewHolder.cateTitle.setGravity(_align);
                    viewHolder.categoryDescription.setGravity(_align);

                }
                // Title
                viewHolder.cateTitle.setText(Html.fromHtml(items.get(position).title));
                // Description
                viewHolder.categoryDescription.setText(Html.fromHtml(items.get(position).description));
            } else {
                viewHolder.cateTitle.setVisibility(View.GONE);
                viewHolder.categoryDescription.setVisibility(View.GONE);
            }


            // Image Request
            Glide.with(context).load(items.get(position).image)
                    .error(R.drawable.logas_place_holder).into(viewHolder.horImage);


        }


    }

    /**
     * Holds the views of all three variants, looked up once. Bind decides which group is visible.
     */
    public class FeedViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mainLayout;

        public ImageView categoryImage;
        public TextView categoryId;
        public TextView categoryTitle;
        public LinearLayout viewVertical;

        public RelativeLayout wallLayout;
        public CardView wallCard;
        public ImageView wallImage;
        public TextView wallTitle;

        public LinearLayout horizontalLayout;
        public ImageView horImage;
        public TextView cateTitle;
        public TextView categoryDescription;

        public LinearLayout contentsLayout;

        public FeedViewHolder(View view) {
            super(view);
            mainLayout = view.findViewById(R.id.mainrelativelaout);

            categoryImage = view.findViewById(R.id.categoryImages);
            categoryId = view.findViewById(R.id.categoryIds);
            categoryTitle = view.findViewById(R.id.categoryTitles);
            viewVertical = view.findViewById(R.id.viewvertical);
            CardView cardView = view.findViewById(R.id.horzicardview);

            // Content Layout

            contentsLayout = view.findViewById(R.id.llContents);


            // Horizontal Layout
            horizontalLayout = view.findViewById(R.id.horizontal);
            horImage = view.findViewById(R.id.horImage);
            cateTitle = view.findViewById(R.id.cateTitles);
            categoryDescription = view.findViewById(R.id.categoryDescription);


            // Wall Layout

            wallCard = view.findViewById(R.id.wallcardview);
            wallImage = view.findViewById(R.id.wallimg);
            wallTitle = view.findViewById(R.id.walltitle);
            wallLayout = view.findViewById(R.id.walllayout);


        }
    }

    /**
     * A positive padding.all replaces every side, and missing sides become 0. Example: all 5 and
     * left 10 at density 2.0 give 10 px on every side (10.5 truncated). When style.padding is null
     * the layout keeps its current padding.
     */
    public final void applyPadding(List<HomeFeedModel.MainData> items, int position, LinearLayout layout, float density) {

        if (items.get(position).style.padding != null) {
            int all = 0;
            if (items.get(position).style.padding.all != null) {
                all = items.get(position).style.padding.all;
            }
            int left = 0;
            if (all > 0) {
                left = all;
            } else if (items.get(position).style.padding.left != null) {
                left = items.get(position).style.padding.left;
            }
            int right = 0;
            if (all > 0) {
                right = all;
            } else if (items.get(position).style.padding.right != null) {
                right = items.get(position).style.padding.right;
            }
            int top = 0;
            if (all > 0) {
                top = all;
            } else if (items.get(position).style.padding.top != null) {
                top = items.get(position).style.padding.top;
            }
            int bottom = 0;
            if (all > 0) {
                bottom = all;
            } else if (items.get(position).style.padding.bottom != null) {
                bottom = items.get(position).style.padding.bottom;
            }

            // setting values
            layout.setPadding((int) (left * density + 0.5f), (int) (top * density + 0.5f), (int) (right * density + 0.5f), (int) (bottom * density + 0.5f));
        }
    }

}
