package com.health.yanhe.module.request;

import com.zhpan.idea.net.module.BasicResponse;

/**
 * Reply of the article list: the usual envelope, whose rows are read with getListData.
 */
public class ArticleWrapper extends BasicResponse {
}
