/*
 * Wires a DetailActivity to its layout: the constructor finds the pager, cover image, name texts,
 * collect button, the author and book tab containers, the three tab labels and their underlines in
 * source and stores them on the target. The collect button and the three tab labels get debounced
 * click listeners calling btnCollect, digestClick, authorClick and bookClick, and each of those
 * four views is kept in a private field. unbind nulls every bound field and detaches those
 * listeners once; calling it again throws.
 */
package com.vallator.rabbit.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vallator.rabbit.R;

public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on it.
   */
  protected T target;

  private View view2131230764;

  private View view2131230985;

  private View view2131230978;

  private View view2131230980;

  @UiThread
  public DetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id, naming the field in the message, so a layout
    // mismatch surfaces at bind time rather than on first use.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mTitleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'mTitleImage'", SimpleDraweeView.class);
    target.mBooknameTxt = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'mBooknameTxt'", TextView.class);
    target.mAuthornameTxt = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'mAuthornameTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_collect, "field 'mCollectBtn' and method 'btnCollect'");
    target.mCollectBtn = Utils.castView(view, R.id.btn_collect, "field 'mCollectBtn'", Button.class);
    // Stored only so unbind can remove this listener; the tab labels below follow the same
    // pattern.
    view2131230764 = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // dispatched, so a fast double tap does not call btnCollect twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnCollect();
      }
    });
    // The tab containers are bound as plain View; DetailActivity only toggles their visibility.
    target.mLayoutAuthor = Utils.findRequiredView(source, R.id.layout_author, "field 'mLayoutAuthor'");
    target.mLayoutBook = Utils.findRequiredView(source, R.id.layout_book, "field 'mLayoutBook'");
    view = Utils.findRequiredView(source, R.id.txt_digest, "field 'mTxtDigest' and method 'digestClick'");
    target.mTxtDigest = Utils.castView(view, R.id.txt_digest, "field 'mTxtDigest'", TextView.class);
    view2131230985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.digestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_author, "field 'mTxtAuthor' and method 'authorClick'");
    target.mTxtAuthor = Utils.castView(view, R.id.txt_author, "field 'mTxtAuthor'", TextView.class);
    view2131230978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.authorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_book, "field 'mTxtBook' and method 'bookClick'");
    target.mTxtBook = Utils.castView(view, R.id.txt_book, "field 'mTxtBook'", TextView.class);
    view2131230980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bookClick();
      }
    });
    // The underline views have no click handlers, so they are bound directly without a saved view
    // field.
    target.mTxtDigestLine = Utils.findRequiredViewAsType(source, R.id.txt_digest_line, "field 'mTxtDigestLine'", TextView.class);
    target.mTxtAuthorLine = Utils.findRequiredViewAsType(source, R.id.txt_author_line, "field 'mTxtAuthorLine'", TextView.class);
    target.mTxtBookLine = Utils.findRequiredViewAsType(source, R.id.txt_book_line, "field 'mTxtBookLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpager = null;
    target.mTitleImage = null;
    target.mBooknameTxt = null;
    target.mAuthornameTxt = null;
    target.mCollectBtn = null;
    target.mLayoutAuthor = null;
    target.mLayoutBook = null;
    target.mTxtDigest = null;
    target.mTxtAuthor = null;
    target.mTxtBook = null;
    target.mTxtDigestLine = null;
    target.mTxtAuthorLine = null;
    target.mTxtBookLine = null;

    // Removing each listener releases its captured reference to target before the view field is
    // dropped.
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131230985.setOnClickListener(null);
    view2131230985 = null;
    view2131230978.setOnClickListener(null);
    view2131230978 = null;
    view2131230980.setOnClickListener(null);
    view2131230980 = null;

    this.target = null;
  }
}
