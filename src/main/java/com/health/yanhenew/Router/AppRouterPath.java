/*
 * Route path constants grouped by feature, plus a shared key for passing a dial bean between
 * routes. Each nested class prefixes its paths with a private group segment, so editing that
 * segment moves every path in the group.
 */
package com.health.yanhenew.Router;

/**
 *
 * ================================================
 * 路由 path
 * ================================================
 */

public class AppRouterPath {


    // 可用Router传递的key
    public static final String KEY_DIAL_BEAN = "dial_bean";

    // 登录注册
    public static class Sign {
        private static final String SIGN = "/sign";

        /**
         * These resolve to /sign/login, /sign/userinfo and /sign/account.
         */
        public static final String LOGIN = SIGN + "/login";
        public static final String USER_INFO = SIGN + "/userinfo";
        public static final String ACCOUNT_SETTING = SIGN + "/account";
    }

    // 连接
    public static class Connect {
        private static final String CONNECT = "/connect";
        /**
         * This yields /connect/connect because the group and page segments are the same word.
         */
        public static final String PAGER_CONNECT = CONNECT + "/connect";
        public static final String PAGER_SEARCH = CONNECT + "/search";
    }

    // 我的家人
    public static class MyFamily {
        private static final String FAMILY = "/family";

        public static final String FAMILY_MESSAGE = FAMILY + "/message";
        public static final String FAMILY_BIND = FAMILY + "/bind";
        public static final String FAMILY_HEALTH = FAMILY + "/health";
        public static final String FAMILY_REMARK = FAMILY + "/remark";
        /**
         * This is /family/remarkedit, a separate path from /family/remark.
         */
        public static final String FAMILY_REMARK_EDIT = FAMILY + "/remarkedit";
        public static final String FAMILY_SEARCH = FAMILY + "/search";
    }

    // 表盘设置
    public static class DialManager {
        private static final String DIAL = "/Dial";
        /**
         * Resolves to /Dial/install.
         */
        public static final String DIAL_INSTALL = DIAL + "/install";
    }

    // web
    public static class Web {
        private static final String WEB = "/web";

        /**
         * Resolves to /web/webview.
         */
        public static final String EXPLORER_WEB = WEB + "/webview";
    }
}
