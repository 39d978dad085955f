/*
 * Shows one digest: it starts from the DigestData passed in the intent, fetches the full record by
 * id, then fills a blurred cover header, the book and author names and a collect button, and
 * builds a pager of one to three fragments with matching tabs. mFragmentList, mListTabTxts and
 * mListTabLines are parallel lists, so page i pairs with tab text i and underline i; setPage, the
 * tab click handlers and the page-change listener all rely on that. The collect button posts the
 * opposite of the current collect state and flips the local flag only when the server accepts.
 */
package com.vallator.rabbit.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.vallator.rabbit.BaseActivity;
import com.vallator.rabbit.MyFragmentPagerAdapter;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.DigestData;
import com.vallator.rabbit.data.UserData;
import com.vallator.rabbit.dialog.WaitDialog;
import com.vallator.rabbit.register.LoginActivity;
import com.vallator.util.FontUtil;
import com.vallator.util.ResToUriUtil;
import com.vallator.util.StringUtil;
import com.vallator.util.ToastMaker;
import com.vallator.util.net.API;
import com.vallator.util.net.URLUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DetailActivity extends BaseActivity {
    /**
     * Passed to setOffscreenPageLimit; since at most three pages exist, every page stays created
     * while the user swipes.
     */
    public static final int PAGE_NUMBER = 3;
    /**
     * Bundle key under which each fragment receives mDigestData.
     */
    public static final String DIGEST_DETAIL = "digest_detail";

    @BindView(R.id.viewpager)
    public ViewPager viewpager;
    @BindView(R.id.title_image)
    public SimpleDraweeView mTitleImage;
    @BindView(R.id.book_name)
    public TextView mBooknameTxt;
    @BindView(R.id.author_name)
    public TextView mAuthornameTxt;
    @BindView(R.id.btn_collect)
    public Button mCollectBtn;
    @BindView(R.id.layout_author)
    public View mLayoutAuthor;
    @BindView(R.id.layout_book)
    public View mLayoutBook;

    @BindView(R.id.txt_digest)
    public TextView mTxtDigest;
    @BindView(R.id.txt_author)
    public TextView mTxtAuthor;
    @BindView(R.id.txt_book)
    public TextView mTxtBook;
    @BindView(R.id.txt_digest_line)
    public TextView mTxtDigestLine;
    @BindView(R.id.txt_author_line)
    public TextView mTxtAuthorLine;
    @BindView(R.id.txt_book_line)
    public TextView mTxtBookLine;
    /**
     * Starts as the intent's copy, whose id initData needs; replaced by the server's record once
     * initData succeeds.
     */
    public DigestData mDigestData;
    public ArrayList<TextView> mListTabLines;
    public ArrayList<TextView> mListTabTxts;
    private WaitDialog mWaitDialog;

    /**
     * Empty until InitViewPager runs, so setPage loops zero times before the data arrives.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        mDigestData = (DigestData) getIntent().getSerializableExtra("data");
        initData();
    }

    private void InitViewPager() {
        // Rebuilt from scratch on each call so the three lists stay the same length and order.
        mFragmentList = new ArrayList<>();
        mListTabTxts = new ArrayList<>();
        mListTabLines = new ArrayList<>();
        // One bundle is shared by all three fragments; each reads the digest from it under
        // DIGEST_DETAIL.
        Bundle bundle = new Bundle();
        bundle.putSerializable(DIGEST_DETAIL, mDigestData);
        Fragment detail = new DetailFrament();
        detail.setArguments(bundle);
        Fragment author = new AuthorFrament();
        author.setArguments(bundle);
        Fragment book = new BookFrament();
        book.setArguments(bundle);

        mFragmentList.add(detail);
        mListTabTxts.add(mTxtDigest);
        mListTabLines.add(mTxtDigestLine);
        // Author and book pages are added only when their descriptions are non-empty, and their
        // tabs are hidden otherwise, so the pager holds 1 to 3 pages and the book page, when
        // present, is last. With no author text, for example, the pages are digest and book at
        // indexes 0 and 1.
        if (!StringUtil.isEmpty(mDigestData.getAuthor_desc())) {
            mFragmentList.add(author);
            mLayoutAuthor.setVisibility(View.VISIBLE);
            mListTabTxts.add(mTxtAuthor);
            mListTabLines.add(mTxtAuthorLine);
        } else {
            mLayoutAuthor.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(mDigestData.getBook_desc())) {
            mFragmentList.add(book);
            mLayoutBook.setVisibility(View.VISIBLE);
            mListTabTxts.add(mTxtBook);
            mListTabLines.add(mTxtBookLine);
        } else {
            mLayoutBook.setVisibility(View.GONE);
        }

        //给ViewPager设置适配器
        viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList));
        viewpager.setCurrentItem(0);//设置当前显示标签页为第一页
        viewpager.addOnPageChangeListener(new MyOnPageChangeListener());//页面变化时的监听器
        viewpager.setOffscreenPageLimit(PAGE_NUMBER);
        // The page-change listener is added after setCurrentItem(0), so it does not report the
        // first page; this call highlights tab 0 instead.
        setPage(0);
    }

    /**
     * The views and pager are built only on success; until then, or on failure, mFragmentList is
     * empty and the tab click handlers change nothing.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", mDigestData.getId());
        // Builds a GET url carrying the digest id as its only query parameter.
        String url = URLUtil.getURL("/app/digest/getDetailById?", params);
        API.getNetData(url, DigestData.class, new API.IApiCallback<DigestData>() {
            @Override
            public void onResult(final boolean result, final String resTxt, final DigestData data) {
                // Posts to the UI thread so the view and field updates run there whatever thread
                // delivers the result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            mDigestData = data;
                            initView();
                            InitViewPager();
                        } else {
                            ToastMaker.showToastLong(resTxt);
                        }
                        // mWaitDialog is the field btnCollect creates; it is dismissed here only
                        // if one exists.
                        if (mWaitDialog != null) {
                            mWaitDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    public void initView() {
        try {
            // With no cover url, the bundled default card image is loaded instead, through a
            // resource uri.
            Uri uri = StringUtil.isEmpty(mDigestData.getBook_cover()) ? ResToUriUtil.resourceIdToUri(DetailActivity.this,
                    R.mipmap.card_bg_default) : Uri.parse(mDigestData.getBook_cover());
            // Fresco blurs the decoded image with one box-blur pass of radius 2 before display.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(1, 2))
                    .build();
            // Passing the old controller lets Fresco reuse it rather than start fresh on every
            // call.
            PipelineDraweeControllerBuilder draweeControllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setOldController(mTitleImage.getController());
            AbstractDraweeController finalController = draweeControllerBuilder
                    .setImageRequest(request)
                    .build();
            mTitleImage.setController(finalController);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCollectBtn();
        mBooknameTxt.setText("《" + mDigestData.getBook_name() + "》");
        mAuthornameTxt.setText(mDigestData.getAuthor_name());

        // Source type 3 swaps the book tab's label for the poetry_desc string; other types keep
        // the layout's label.
        if (mDigestData.getSource_type() == 3) {
            mTxtBook.setText(R.string.poetry_desc);
        }
        FontUtil.set(mBooknameTxt);
        FontUtil.set(mAuthornameTxt);
    }

    @OnClick(R.id.btn_collect)
    public void btnCollect() {
        // Collecting requires a login; otherwise the login screen opens and no request is sent.
        if (!UserData.isLogin()) {
            LoginActivity.gotoLogin(this);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("digest_id", mDigestData.getId());
        // status asks for the opposite of the current state: 1 to collect when not yet collected,
        // 0 to cancel when already collected.
        params.put("status", mDigestData.getCollect_status() ? 0 : 1);

        String url = URLUtil.getPostURL("/app/clct/insert");
        // A new wait dialog is shown per request and stored in the field so the callback can
        // dismiss it.
        mWaitDialog = new WaitDialog(DetailActivity.this);
        mWaitDialog.show();
        API.postNetData(url, Object.class, new API.IApiCallback<Object>() {
            @Override
            public void onResult(final boolean result, final String resTxt, Object data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result) {
                            // The local flag flips only after the server accepts, so on failure
                            // the button keeps its old text.
                            mDigestData.setCollect_status(!mDigestData.getCollect_status());
                            if (mDigestData.getCollect_status()) {
                                ToastMaker.showToastLong(R.string.collect_successs);
                            } else {
                                ToastMaker.showToastLong(R.string.cancel_collect_successs);
                            }

                            setCollectBtn();
                        } else {
                            ToastMaker.showToastLong(resTxt);
                        }
                        if (mWaitDialog != null) {
                            mWaitDialog.dismiss();
                        }
                    }
                });
            }
        }, URLUtil.getPostParams(params));
    }

    public void setCollectBtn() {
        if (mDigestData.getCollect_status()) {
            mCollectBtn.setText(R.string.cancel_collect_digest);
        } else {
            mCollectBtn.setText(R.string.collect_digest);
        }
    }

    /**
     * Marks tab index as selected with its underline visible and every other tab unselected with
     * its underline INVISIBLE, which keeps its space in the layout. Relies on both tab lists being
     * at least as long as mFragmentList.
     */
    private void setPage(int index) {
        int size = mFragmentList.size();
        for (int i = 0; i < size; i++) {
            if (index == i) {//选中状态
                mListTabTxts.get(i).setSelected(true);
                mListTabLines.get(i).setVisibility(View.VISIBLE);
            } else {
                mListTabTxts.get(i).setSelected(false);
                mListTabLines.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @OnClick(R.id.txt_digest)
    public void digestClick() {
        viewpager.setCurrentItem(0);
        setPage(0);


    }

    @OnClick(R.id.txt_author)
    public void authorClick() {
        // Index 1 is the author page whenever this tab is visible, because InitViewPager hides the
        // author tab when that page is absent.
        viewpager.setCurrentItem(1);
        setPage(1);

    }

    @OnClick(R.id.txt_book)
    public void bookClick() {
        // The book page is always the last one, so size minus 1 finds it: 2 when all three pages
        // exist, 1 when the author page is missing.
        viewpager.setCurrentItem(mFragmentList.size() - 1);
        setPage(mFragmentList.size() - 1);

    }

    /**
     * Keeps the tab highlight in step with swipes; only onPageSelected does anything.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
