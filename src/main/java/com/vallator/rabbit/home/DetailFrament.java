/*
 * Shows the digest's content text in a single TextView: onCreateView inflates the layout, binds
 * it, reads the DigestData that DetailActivity stored under DIGEST_DETAIL in the arguments, and
 * fills the text with the app font. The arguments must be set before the fragment's view is
 * created.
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

public class DetailFrament extends BaseFragment {
    @BindView(R.id.txt_content)
    public TextView mContentTxt;

    public DigestData mDigestData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        ButterKnife.bind(this, view);
        mDigestData = (DigestData) (getArguments().getSerializable(DetailActivity.DIGEST_DETAIL));
        initView();
        return view;
    }


    public void initView() {
        mContentTxt.setText(mDigestData.getContent());
        FontUtil.set(mContentTxt);
    }
}
