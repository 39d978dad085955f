/*
 * Shows a list of DigestData records as cards in a RecyclerView. onCreateViewHolder inflates the
 * card_item layout, and MyViewHolder looks up the card's child views once. onBindViewHolder then
 * fills them from the record at the given position. The grass score row appears only for a
 * positive score when the config allows it, and the avatar and a blurred book cover load through
 * Fresco. The list is held by reference, so the item count follows any change the caller makes to
 * it.
 */
package com.vallator.rabbit.home;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.ConfigData;
import com.vallator.rabbit.data.DigestData;
import com.vallator.util.FontUtil;
import com.vallator.util.StringUtil;
import com.vallator.util.ui.WebViewActivity;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Shared with the caller, not copied; the caller must notify the adapter after changing it.
     */
    private List<DigestData> mList;
    private long mClikeDownTime = 0;
    private float mDownX = 0;
    private float mDownY = 0;

    public CardAdapter(Context context, List<DigestData> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The adapter position indexes mList directly, with no header offset.
        final DigestData data = mList.get(position);
        MyViewHolder myHolder = (MyViewHolder) holder;
        FontUtil.set(myHolder.contentText);
        FontUtil.set(myHolder.bookNameText);
        FontUtil.set(myHolder.authorNameText);
        myHolder.contentText.setText(data.getContent());
        // The book name is wrapped in title marks, e.g. a book named X shows as 《X》.
        myHolder.bookNameText.setText("《" + data.getBook_name() + "》");
        // Both the user name label and the author label show the record's author name.
        myHolder.usernameText.setText(data.getAuthor_name());
        myHolder.authorNameText.setText(data.getAuthor_name());
        // Concatenating with an empty string turns the numeric score into text.
        myHolder.grassText.setText("" + data.getGrass_score());
        // The listener is replaced on every bind, so a recycled holder opens the grass URL of its
        // current record, not an earlier one.
        myHolder.grassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.startWebActivity(mContext, data.getGrass_url());
            }
        });

        // The row shows only when both checks pass: a score of 3 with grass_show on makes it
        // visible, while a score of 0 or less, or grass_show off, hides all three views.
        if (!(data.getGrass_score() <= 0) && ConfigData.getSingleton().isGrass_show()) {
            myHolder.grassText.setVisibility(View.VISIBLE);
            myHolder.grassIcon.setVisibility(View.VISIBLE);
            myHolder.grassArrow.setVisibility(View.VISIBLE);
        } else {
            myHolder.grassText.setVisibility(View.GONE);
            myHolder.grassIcon.setVisibility(View.GONE);
            myHolder.grassArrow.setVisibility(View.GONE);
        }

        myHolder.avatarView.setImageURI(Uri.parse(data.getAuthor_headphoto()));

        //设置封面
        if (!StringUtil.isEmpty(data.getBook_cover())) {
            //Blur effect
            ImageRequest requestModel = ImageRequestBuilder
                    .newBuilderWithSource(Uri.parse(data.getBook_cover()))
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(1, 2))
                    .build();
            // Passing the holder's current controller lets Fresco reuse it for the new request
            // instead of starting from scratch.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(myHolder.titleImage.getController())
                    .setImageRequest(requestModel)
                    .build();
            myHolder.titleImage.setController(controller);
        } else {
            // A recycled holder must not keep the previous item's cover.
            myHolder.titleImage.setController(null);
        }
    }


    @Override
    public int getItemCount() {
        // The count always reflects the shared list's current size.
        return mList.size();
    }


    /**
     * Finds each child view once per inflated card, so binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView contentText;
        ImageView likeIcon;
        ImageView dislikeIcon;
        TextView bookNameText;
        TextView grassText;
        ImageView grassIcon;
        ImageView grassArrow;
        TextView authorNameText;
        TextView usernameText;
        TextView usertimeText;
        SimpleDraweeView avatarView;
        SimpleDraweeView titleImage;
        RelativeLayout itemLayout;


        MyViewHolder(View itemView) {
            super(itemView);
            contentText = itemView.findViewById(R.id.txt_content);
            likeIcon = itemView.findViewById(R.id.iv_like);
            dislikeIcon = itemView.findViewById(R.id.iv_dislike);
            bookNameText = itemView.findViewById(R.id.book_name);
            grassText = itemView.findViewById(R.id.grass_txt);
            grassIcon = itemView.findViewById(R.id.grass_icon);
            grassArrow = itemView.findViewById(R.id.grass_arrow);
            authorNameText = itemView.findViewById(R.id.author_name);
            avatarView = itemView.findViewById(R.id.avatar_view);
            titleImage = itemView.findViewById(R.id.title_image);
            usernameText = itemView.findViewById(R.id.username_txt);
            usertimeText = itemView.findViewById(R.id.usertime_txt);
            itemLayout = itemView.findViewById(R.id.item_layout);
        }

    }
}
