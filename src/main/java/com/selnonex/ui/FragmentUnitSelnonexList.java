/*
 * Lists articles of one articleType from the server at url. It overrides neither queryCache nor
 * cacheData, so the base queryCache returns null and every request, the first one too, goes to the
 * server. Refresh sends the first row's id and load-more the last row's. The base onSuccess
 * prepends or appends the returned rows, and a tap opens the article in DetailArticleActivity.
 */
package com.selnonex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selnonex.Constant;
import com.selnonex.adapter.ArticleAdapter;
import com.selnonex.bean.Article;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FragmentUnitSelnonexList extends BaseListFragment<Article> {

    private int articleType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ArticleAdapter(getContext(), list);
        url = "http://203.0.113.1:8080/mobile/selnonex/new_article";
        articleType = getArguments().getInt("articleType");
    }

    //获取lastest数据用于初始化显示
    private void getLastData() {
        Map<String, Serializable> params = new HashMap<>();
        params.put("articleType", articleType);
        sendLastestDataRequest(params, Article.class);
    }


    @Override
    protected void onRefresh() {
        super.onRefresh();
        // An empty list sends the default kind with maxRecord 15, plus ascending when that flag is
        // set.
        if (list.isEmpty()) {
            getLastData();
        } else {
            Article article = list.getFirst();
            if (article != null) {
                Map<String, Serializable> params = new HashMap<>();
                params.put("firstIndex", article.id);
                params.put("articleType", articleType);
                // The base onSuccess inserts this reply at the front, e.g. 3 new articles ahead of
                // the current 15 give 18 rows.
                sendRefreshRequest(params, Article.class);
            }

        }
    }


    @Override
    protected void onLoadMore() {
        if (!noMore && !list.isEmpty()) {
            Article article = list.getLast();
            if (article != null) {
                Map<String, Serializable> params = new HashMap<>();
                params.put("firstIndex", article.id);
                params.put("articleType", articleType);

                // A reply of fewer than 15 rows marks the end: isLast is set and, once the footer
                // exists, noMore too.
                sendLoadMoreRequest(params, Article.class);
            }
        }
    }

    @Override
    public void onFailure(int type, String msg) {
        super.onFailure(type, msg);
        if (type == flagTaskDefault) {
            refreshHeader.refreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (position < list.size()) {
            Intent intent = new Intent(getActivity(), DetailArticleActivity.class);
            intent.putExtra("article", list.get(position));
            intent.putExtra("flag", Constant.FLAG_UNIT);
            startActivity(intent);
        }
    }
}
