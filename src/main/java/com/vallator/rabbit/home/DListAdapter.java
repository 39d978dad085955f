/*
 * List adapter that shows each DigestData as a row with the content text, the author followed by
 * the book title, and an avatar. The list is supplied after construction through setList and held
 * by reference; until then the count is zero. getView reuses recycled rows through a ViewHolder
 * stored as the row's tag. When a record has no avatar URL, it fills the avatar with one of
 * several tag colors chosen at random.
 */
package com.vallator.rabbit.home;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.vallator.rabbit.R;
import com.vallator.rabbit.data.DigestData;
import com.vallator.util.RandomNumberUtil;
import com.vallator.util.StringUtil;

import java.util.ArrayList;

public class DListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private ArrayList<DigestData> mDigestDatas;

    public DListAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Keeps the caller's list itself, so records appended to it show up after notifyDataSetChanged
     * without another setList call.
     */
    public void setList(ArrayList<DigestData> list) {
        this.mDigestDatas = list;
    }

    @Override
    public int getCount() {
        if (this.mDigestDatas == null) {
            return 0;
        }
        return this.mDigestDatas.size();
    }

    @Override
    public Object getItem(int position) {
        if (this.mDigestDatas == null) {
            return 0;
        }
        return this.mDigestDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private static class ViewHolder {
        TextView contentText;
        TextView authorText;
        SimpleDraweeView avatarView;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // getView is only reached for positions below getCount, which is zero until setList has
        // supplied a list.
        final DigestData data = mDigestDatas.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dlist_item, null);
            holder.contentText = convertView.findViewById(R.id.txt_content);
            holder.authorText = convertView.findViewById(R.id.txt_author);
            holder.avatarView = convertView.findViewById(R.id.avatar_view);
            // Storing the holder as the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.contentText.setText(data.getContent());
        // Two spaces separate the author from the book title, e.g. "A  《B》".
        holder.authorText.setText(data.getAuthor_name() + "  《" + data.getBook_name() + "》");

        if (!StringUtil.isEmpty(data.getAuthor_headphoto())) {
            holder.avatarView.setImageURI(Uri.parse(data.getAuthor_headphoto()));
        } else {
            // The color is picked again on every bind, so a row without an avatar may change color
            // when scrolled back into view. Results 1 to 4 map to four tag colors, and any other
            // value falls back to tag_org.
            int num = RandomNumberUtil.getRandomNumber(5);
            int color;
            switch (num) {
                case 1:
                    color = R.color.tag_sport;
                    break;
                case 2:
                    color = R.color.tag_music;
                    break;
                case 3:
                    color = R.color.tag_food;
                    break;
                case 4:
                    color = R.color.tag_movie;
                    break;
                default:
                    color = R.color.tag_org;
                    break;
            }
            holder.avatarView.setImageResource(color);
        }

        return convertView;
    }
}
