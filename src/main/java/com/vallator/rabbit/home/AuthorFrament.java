/*
 * Shows an author's avatar and description taken from the DigestData in the fragment arguments.
 * The view is inflated, bound, and then filled by initView, in that order, so initView can rely on
 * both the bound views and mDigestData being set.
 */
package com.vallator.rabbit.home;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vallator.rabbit.BaseFragment;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.DigestData;
import com.vallator.util.FontUtil;
import com.vallator.util.ResToUriUtil;
import com.vallator.util.StringUtil;

public class AuthorFrament extends BaseFragment {

    @BindView(R.id.avatar_view)
    public SimpleDraweeView mAvatarImage;
    @BindView(R.id.book_desc_content)
    public TextView mAuthorTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_author, container, false);
        ButterKnife.bind(this, mView);

        // Needs non-null arguments holding a DigestData under DetailActivity.DIGEST_DETAIL, or
        // this line or initView fails.
        mDigestData = (DigestData) getArguments().getSerializable(DetailActivity.DIGEST_DETAIL);
        initView();

        return mView;
    }

    public DigestData mDigestData;

    public void initView() {

        Uri mUri = null;
        // When StringUtil.isEmpty reports no head-photo string, the bundled avatar resource is
        // used as the URI instead.
        if (StringUtil.isEmpty(mDigestData.getAuthor_headphoto())) {
            mUri = ResToUriUtil.resourceIdToUri(getContext(), R.mipmap.avatar);
        } else {
            mUri = Uri.parse(mDigestData.getAuthor_headphoto());
        }

        mAuthorTxt.setText(mDigestData.getAuthor_desc());
        mAvatarImage.setImageURI(mUri);
        FontUtil.set(mAuthorTxt);

    }
}
