/*
 * Drives a RecyclerView of videos with ad rows mixed in. setVideos or refreshVideos copies the
 * videos into videosList and builds itemList of ListEntry rows, putting a NativeAdEntry before the
 * fifth video and a BannerAdEntry before the ninth. getItemViewType asks each entry for its type,
 * and onCreateViewHolder builds a native ad, banner, linear or grid holder. onBindViewHolder hands
 * the row to entry.bind together with the shared selection state. Positions in selectedItems,
 * nativeAdsMap and adViewsMap are itemList positions, so they count the ad rows. setLayoutType and
 * setSelectionMode only store a flag; rows already shown reflect the change only when next created
 * or bound.
 */
package app.adapters;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.example.videoplayer.data.appDb.VideosInfo;
import com.example.videoplayer.others.enums.EnumsInt;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.videoplayer.mediaplayer.hdplayer.videodownloader.allvideoplayer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;

import android.support.v4.media.d_2;
import app.databinding.BannerBinding;
import app.databinding.NativeShimmerBinding;
import app.databinding.LinearItemBinding;
import app.adapters.LinearItemHolder;
import listeners.VideoActionsListener;

public final class VideosAdapter2 extends RecyclerView.Adapter {
    /**
     * Passed into every entry's bind call.
     */
    public final VideoActionsListener selectionInterface;
    public final ArrayList<VideosInfo> videosList = new ArrayList<>();
    /**
     * Decides whether new video holders are linear or grid.
     */
    public int layoutType = EnumsInt.LINEAR_LAYOUT.getValue();
    /**
     * Boxed Integer itemList positions of selected rows. Both bind and getSelectedVideos read
     * them, and neither list rebuild clears them.
     */
    public final ArrayList selectedItems = new ArrayList();
    public boolean selectionMode = false;
    /**
     * The rows actually shown. With nine or more videos it holds two more rows than videosList;
     * for example, 10 videos give 12 rows.
     */
    public final ArrayList itemList = new ArrayList();
    /**
     * Native ads keyed by row position; onBindViewHolder copies the matching ad into the
     * NativeAdEntry before binding.
     */
    public final HashMap nativeAdsMap = new HashMap();
    /**
     * Banner views keyed by row position, read the same way for BannerAdEntry rows.
     */
    public final HashMap adViewsMap = new HashMap();
    /**
     * Copied into every new NativeAdEntry and refreshed on the entry at each bind.
     */
    public boolean adLoaded = false;

    public VideosAdapter2(VideoActionsListener videoActionsListener) {
        Intrinsics.checkNotNullParameter(videoActionsListener, "videosSelectionInterface");
        this.selectionInterface = videoActionsListener;
    }

    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Set before the null check, so even a null ad sets the flag that later NativeAdEntry rows
        // and binds receive.
        this.adLoaded = true;
        if (nativeAd != null) {
            // Row 4 is where the list rebuild puts the native ad, after the first four videos at
            // rows 0 to 3.
            this.nativeAdsMap.put(4, nativeAd);
            // The redraw of row 4 happens only when itemList holds at least three rows.
            if (this.itemList.size() >= 3) {
                notifyItemChanged(4);
            }
        }
    }

    public final void setVideos(ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "videosList");
        // Both lists are cleared first, so each call replaces the rows rather than appending to
        // them.
        this.videosList.clear();
        this.itemList.clear();
        this.videosList.addAll(arrayList);
        // Trace for 10 videos: rows 0 to 3 hold videos 0 to 3, row 4 the native ad, rows 5 to 8
        // videos 4 to 7, row 9 the banner, rows 10 and 11 videos 8 and 9. With fewer than five
        // videos there are no ad rows, and with five to eight there is only the native ad.
        int index = 0;
        for (Object item : arrayList) {
            int nextIndex = index + 1;
            // The index goes negative only after int overflow, and then throwIndexOverflow throws,
            // so the throw null line is never reached.
            if (index >= 0) {
                VideosInfo videosInfo = (VideosInfo) item;
                // A native ad goes before the fifth video, a banner before the ninth
                if (index == 4) {
                    this.itemList.add(new NativeAdEntry(this.adLoaded));
                    this.itemList.add(new VideoItem(videosInfo));
                } else if (index == 8) {
                    this.itemList.add(new BannerAdEntry());
                    this.itemList.add(new VideoItem(videosInfo));
                } else {
                    this.itemList.add(new VideoItem(videosInfo));
                }
                index = nextIndex;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // A full refresh is needed because the number of rows and their types can all change.
        notifyDataSetChanged();
    }

    /**
     * Builds the same row layout as setVideos, but without the null check and iterating the copy
     * in videosList.
     */
    public final void refreshVideos(ArrayList arrayList) {
        this.videosList.clear();
        this.itemList.clear();
        this.videosList.addAll(arrayList);
        int index = 0;
        for (Object item : this.videosList) {
            int nextIndex = index + 1;
            if (index >= 0) {
                VideosInfo videosInfo = (VideosInfo) item;
                if (index == 4) {
                    this.itemList.add(new NativeAdEntry(this.adLoaded));
                    this.itemList.add(new VideoItem(videosInfo));
                } else if (index == 8) {
                    this.itemList.add(new BannerAdEntry());
                    this.itemList.add(new VideoItem(videosInfo));
                } else {
                    this.itemList.add(new VideoItem(videosInfo));
                }
                index = nextIndex;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.itemList.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The type comes from the entry, so positions 4 and 9 report ad types only when ads were
        // inserted there.
        return ((ListEntry) this.itemList.get(position)).getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        try {
            // The entry is looked up by absolute position, while the click listeners below receive
            // the position argument.
            Object entry = this.itemList.get(holder.getAbsoluteAdapterPosition());
            Intrinsics.checkNotNullExpressionValue(entry, "list[holder.absoluteAdapterPosition]");
            ListEntry listEntry = (ListEntry) entry;
            // The native ad and the loaded flag are written onto the entry just before bind, so
            // the entry always draws the adapter's current state for this position.
            if (listEntry instanceof NativeAdEntry) {
                ((NativeAdEntry) listEntry).nativeAd = (NativeAd) this.nativeAdsMap.get(Integer.valueOf(holder.getAbsoluteAdapterPosition()));
                ((NativeAdEntry) listEntry).adLoaded = this.adLoaded;
            }
            if (listEntry instanceof BannerAdEntry) {
                ((BannerAdEntry) listEntry).adView = (AdView) this.adViewsMap.get(Integer.valueOf(holder.getAbsoluteAdapterPosition()));
            }
            // bind receives the absolute position, so its selection check compares against
            // itemList positions, the same positions the ad maps use.
            listEntry.bind(holder, holder.getAbsoluteAdapterPosition(), this.selectionInterface, this.selectionMode, this.selectedItems);
            // Only video rows get click listeners; ad rows keep whatever their holders set up.
            if (listEntry instanceof VideoItem) {
                boolean isLinear = holder instanceof LinearItemHolder;
                if (isLinear) {
                    LinearItemBinding linearItemBinding = ((LinearItemHolder) holder).binding;
                    // Listeners are replaced on every bind so they capture this row's entry. The
                    // final argument selects a branch inside each shared listener class.
                    linearItemBinding.getRoot().setOnLongClickListener(new ItemLongClickListener(this, position, listEntry, 0));
                    linearItemBinding.getRoot().setOnClickListener(new LinearItemClickListener(this, position, linearItemBinding, listEntry, 0));
                    ((AppCompatImageView) linearItemBinding.optionButton).setOnClickListener(new LinearItemClickListener(this, position, linearItemBinding, listEntry, 1));
                } else if (holder instanceof MediaViewHolder) {
                    d_2 rowBinding = ((MediaViewHolder) holder).binding;
                    rowBinding.g().setOnLongClickListener(new ItemLongClickListener(this, position, listEntry, 1));
                    rowBinding.g().setOnClickListener(new GridItemClickListener(this, position, rowBinding, listEntry, 0));
                    ((AppCompatImageView) rowBinding.e).setOnClickListener(new GridItemClickListener(this, position, rowBinding, listEntry, 1));
                }
            }
        } catch (Exception e) {
            // Any exception during binding is printed and swallowed, leaving the row with whatever
            // was set before the failure.
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (viewType == EnumsInt.NATIVE_AD.getValue()) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folder_list_native, viewGroup, false);
            // missingId is updated before each lookup, so the exception below names the first
            // child view that was not found.
            int missingId = R.id.ad_app_icon;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.ad_app_icon);
            if (shapeableImageView != null) {
                missingId = R.id.ad_attribute;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.ad_attribute);
                if (textView != null) {
                    missingId = R.id.ad_body;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.ad_body);
                    if (textView2 != null) {
                        missingId = R.id.ad_call_to_action;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.ad_call_to_action);
                        if (textView3 != null) {
                            missingId = R.id.ad_headline;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.ad_headline);
                            if (textView4 != null) {
                                missingId = R.id.adViewParent;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.adViewParent);
                                if (constraintLayout != null) {
                                    missingId = R.id.includedNativeShimmerView;
                                    View shimmerView = ViewBindings.findChildViewById(view, R.id.includedNativeShimmerView);
                                    if (shimmerView != null) {
                                        NativeShimmerBinding shimmerBinding = NativeShimmerBinding.bind(shimmerView);
                                        // The root must be a LinearLayout. It is passed both as
                                        // the binding's root and again as a container.
                                        LinearLayout linearLayout = (LinearLayout) view;
                                        missingId = R.id.unifiedNativeAd;
                                        NativeAdView nativeAdView = (NativeAdView) ViewBindings.findChildViewById(view, R.id.unifiedNativeAd);
                                        if (nativeAdView != null) {
                                            // The holder also receives this adapter.
                                            return new NativeAdHolder(new LinearItemBinding(linearLayout, shapeableImageView, textView, textView2, textView3, textView4, constraintLayout, shimmerBinding, linearLayout, nativeAdView, 2), this);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        } else if (viewType == EnumsInt.BANNER_AD.getValue()) {
            View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_large_list, viewGroup, false);
            if (bannerView != null) {
                // The banner layout's root must be a FrameLayout, and it serves as both root and
                // ad container.
                FrameLayout frameLayout = (FrameLayout) bannerView;
                return new BannerHolder(new BannerBinding(9, frameLayout, frameLayout));
            }
            throw new NullPointerException("rootView");
        } else if (this.layoutType == EnumsInt.LINEAR_LAYOUT.getValue()) {
            return new LinearItemHolder(LinearItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup));
        } else {
            return new MediaViewHolder(d_2.j(LayoutInflater.from(viewGroup.getContext()), viewGroup));
        }
    }

    /* FolderViewActivity's names for the row types, the layout and the selection. */
    public static final int TYPE_NATIVE = EnumsInt.NATIVE_AD.getValue();
    /**
     * Equals the banner row type.
     */
    public static final int TYPE_HEADER = EnumsInt.BANNER_AD.getValue();
    public static final int TYPE_FOOTER = -1;

    /**
     * Affects only holders created afterwards; nothing here triggers a refresh.
     */
    public final void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public final void setSelectionMode(boolean selectionMode) {
        // Only the next bind of each row picks this up; nothing here triggers a refresh.
        this.selectionMode = selectionMode;
    }

    /** The rows shown: videos and the ad rows between them. */
    public final ArrayList getCurrentList() {
        // Returns itemList itself, so a caller that changes it changes the adapter's rows without
        // any notification.
        return this.itemList;
    }

    /** The videos of the selected rows. */
    public final ArrayList<VideosInfo> getSelectedVideos() {
        // Each selected position indexes itemList, so ad rows are skipped and the result follows
        // the order of selection. A position past the end of itemList throws
        // IndexOutOfBoundsException.
        ArrayList<VideosInfo> videos = new ArrayList<>();
        for (Object position : this.selectedItems) {
            Object entry = this.itemList.get((Integer) position);
            if (entry instanceof VideoItem) {
                videos.add(((VideoItem) entry).videoInfo);
            }
        }
        return videos;
    }

    public final int getItemViewTypeAt(int position) {
        return getItemViewType(position);
    }

    /** Shows the videos of the given video rows, with the ad rows placed among them. */
    public final void submitHandler(List items) {
        // Only VideoItem rows are kept, so passing getCurrentList back rebuilds the same videos
        // with fresh ad rows placed among them.
        ArrayList videos = new ArrayList();
        for (Object item : items) {
            if (item instanceof VideoItem) {
                videos.add(((VideoItem) item).videoInfo);
            }
        }
        setVideos(videos);
    }
}
