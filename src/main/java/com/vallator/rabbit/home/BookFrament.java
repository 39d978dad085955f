/*
 * Shows the book description from the DigestData in the fragment arguments. It reads the data
 * under DetailActivity.DIGEST_DETAIL after binding and before returning the view.
 */
package com.vallator.rabbit.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallator.rabbit.BaseFragment;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.DigestData;
import com.vallator.util.FontUtil;

public class BookFrament extends BaseFragment {

    @BindView(R.id.book_desc_content)
    public TextView mBookTxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_book, container, false);
        ButterKnife.bind(this, mView);

        mDigestData = (DigestData) getArguments().getSerializable(DetailActivity.DIGEST_DETAIL);
        initView();

        return mView;
    }

    public DigestData mDigestData;

    public void initView() {

        // mDigestData is used here without a check, so this fails if the arguments carried no
        // DigestData under that key.
        mBookTxt.setText(mDigestData.getBook_desc());
        FontUtil.set(mBookTxt);

    }
}
