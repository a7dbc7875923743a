/*
 * Opens the news list, checks the second of three articles loaded from the backend, and follows
 * its intent into NewsDetailActivity. It then copies the article link through the share sheet.
 * Robolectric records started intents without launching them, so the reader activity is built by
 * hand from the recorded intent.
 */
package com.velnodex.employer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.velnodex.employer.bean.GetListDataBean;
import com.velnodex.employer.ui.activity.NewsDetailActivity;
import com.velnodex.employer.ui.activity.NewsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J19: news list and reader. */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @Test
    public void listShowsTheBackendNewsAndOpensTheArticle() {
        String base = AppRun.backend().url();
        NewsListActivity list = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv_news_list);
        // Both the item count and a bound holder at position 1 are awaited; the holder is null
        // until that item is laid out.
        AppRun.until(() -> rv.getAdapter().getItemCount() == 3 && rv.findViewHolderForAdapterPosition(1) != null);
        RecyclerView.ViewHolder second = rv.findViewHolderForAdapterPosition(1);
        assertEquals("如何挑选合适的保姆", ((TextView) second.itemView.findViewById(R.id.tv_news_title)).getText().toString());

        AppRun.touch(second.itemView.findViewById(R.id.tv_news_title));
        // The touch records an intent that carries the article bean as a serializable extra.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The extra holds the whole bean, so the title read back matches the tapped row.
        assertEquals("如何挑选合适的保姆", ((GetListDataBean.DataBean) open.getSerializableExtra("dataBean")).getTitle());

        NewsDetailActivity reader = Robolectric.buildActivity(NewsDetailActivity.class, open).setup().get();
        // The web view is loaded with the backend base plus the help path with news=2, the query
        // for the second article.
        assertEquals(base + "/helps?news=2", ((WebView) reader.findViewById(R.id.forum_context)).getUrl());
        // The article may be shared: the share sheet copies its link.
        AppRun.touch(reader.findViewById(R.id.tv_title_right));
        // The share button opens a popup; the copy-link option is found in its content by its
        // text.
        AppRun.touch(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold the same URL the web view loaded.
        assertEquals(base + "/helps?news=2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
